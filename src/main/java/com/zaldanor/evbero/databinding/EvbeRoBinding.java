/*
 * Holds typed references to the thirteen views of one room screen layout, with a ConstraintLayout
 * root and twelve required children. inflate builds LayoutIds.evbeRoLayout without attaching it,
 * adds it to the parent only when asked, and then hands the root to bind. bind looks up each child
 * by id inside that root in a fixed order. It then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.zaldanor.evbero.party.view.NorviTraStreamingView;
import com.zaldanor.evbero.party.view.EvbeRoSeatView;
import com.zaldanor.evbero.party.view.EvbeRoTopView;
import com.zaldanor.evbero.view.LiveRoomBgView;
import com.zaldanor.evbero.view.clearlayout.LiveCleanShowView;
import com.zaldanor.evbero.view.clearlayout.LiveClearScreenLayout;
import com.zaldanor.evbero.view.floatview.MeldeBexParentView;

public final class EvbeRoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveClearScreenLayout clearScreenLayout;

  @NonNull
  public final FuBeautyControlView beautyControlView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final NorviTraStreamingView streamingView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final LiveRoomBgView backgroundView;

  @NonNull
  public final LiveCleanShowView cleanShowView;

  @NonNull
  public final MeldeBexParentView floatParentView;

  @NonNull
  public final EvbeRoTopView topView;

  @NonNull
  public final EvbeRoSeatView seatView;

  @NonNull
  public final View overlayView;

  /**
   * Only stores the references. bind calls it only after every lookup has returned a non-null
   * view, so instances built through bind never hold a null field.
   */
  public EvbeRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveClearScreenLayout clearScreenLayout,
      @NonNull FuBeautyControlView beautyControlView, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull NorviTraStreamingView streamingView,
      @NonNull UiKitLoadingView loadingView, @NonNull LiveRoomBgView backgroundView,
      @NonNull LiveCleanShowView cleanShowView, @NonNull MeldeBexParentView floatParentView,
      @NonNull EvbeRoTopView topView, @NonNull EvbeRoSeatView seatView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.clearScreenLayout = clearScreenLayout;
    this.beautyControlView = beautyControlView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.streamingView = streamingView;
    this.loadingView = loadingView;
    this.backgroundView = backgroundView;
    this.cleanShowView = cleanShowView;
    this.floatParentView = floatParentView;
    this.topView = topView;
    this.seatView = seatView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvbeRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The view is
    // added separately below, so bind always receives the inflated layout root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(LayoutIds.evbeRoLayout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvbeRoBinding bind(@NonNull View view) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the lookup
    // that failed.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below. Because lookups run in this order, if both topView and seatView are absent, the
    // message names topView.
    missingId: {
      id = ViewIds.clearScreenLayout;
      LiveClearScreenLayout clearScreenLayout = ViewBindings.findChildViewById(view, id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = ViewIds.beautyControlView;
      FuBeautyControlView beautyControlView = ViewBindings.findChildViewById(view, id);
      if (beautyControlView == null) {
        break missingId;
      }

      id = ViewIds.leftContainer;
      FrameLayout leftContainer = ViewBindings.findChildViewById(view, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ViewIds.rightContainer;
      FrameLayout rightContainer = ViewBindings.findChildViewById(view, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = ViewIds.streamingView;
      NorviTraStreamingView streamingView = ViewBindings.findChildViewById(view, id);
      if (streamingView == null) {
        break missingId;
      }

      // The same loadingView id is also looked up by PartyCpCreateFragmentBinding, so each lookup is scoped
      // to the view passed into that bind call.
      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.backgroundView;
      LiveRoomBgView backgroundView = ViewBindings.findChildViewById(view, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.cleanShowView;
      LiveCleanShowView cleanShowView = ViewBindings.findChildViewById(view, id);
      if (cleanShowView == null) {
        break missingId;
      }

      id = ViewIds.floatParentView;
      MeldeBexParentView floatParentView = ViewBindings.findChildViewById(view, id);
      if (floatParentView == null) {
        break missingId;
      }

      id = ViewIds.topView;
      EvbeRoTopView topView = ViewBindings.findChildViewById(view, id);
      if (topView == null) {
        break missingId;
      }

      id = ViewIds.seatView;
      EvbeRoSeatView seatView = ViewBindings.findChildViewById(view, id);
      if (seatView == null) {
        break missingId;
      }

      id = ViewIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(view, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so the view given to bind must be a
      // ConstraintLayout or a ClassCastException results.
      return new EvbeRoBinding((ConstraintLayout) view, clearScreenLayout, beautyControlView,
          leftContainer, rightContainer, streamingView, loadingView, backgroundView, cleanShowView,
          floatParentView, topView, seatView, overlayView);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name so the error
    // message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
