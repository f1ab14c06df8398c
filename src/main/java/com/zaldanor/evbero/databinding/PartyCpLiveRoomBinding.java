/*
 * Holds typed references to the nine child views of a room screen layout whose root is a
 * ConstraintLayout, so callers read fields instead of searching by id. inflate builds the view
 * tree from LayoutIds.cpLiveRoom and hands the root to bind. bind looks up each child in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find. Once
 * built, every field is final and points into the same view tree that getRoot returns.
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

import com.core.uikit.view.UiKitLoadingView;
import com.zaldanor.evbero.cp.view.CpLiveTopView;
import com.zaldanor.evbero.cp.view.CpRoomSeatView;
import com.zaldanor.evbero.view.LiveRoomBgView;
import com.zaldanor.evbero.view.clearlayout.LiveCleanShowView;
import com.zaldanor.evbero.view.clearlayout.LiveClearScreenLayout;
import com.zaldanor.evbero.view.floatview.MeldeBexParentView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class PartyCpLiveRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LiveRoomBgView bgView;

  @NonNull
  public final LiveCleanShowView cleanShowView;

  @NonNull
  public final LiveClearScreenLayout clearScreenLayout;

  @NonNull
  public final FrameLayout frameBottomView;

  @NonNull
  public final FrameLayout frameTopView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final CpRoomSeatView seatView;

  @NonNull
  public final MeldeBexParentView topFloatView;

  @NonNull
  public final CpLiveTopView topView;

  /**
   * Parameters arrive in the order bind looks the views up, which differs from the field
   * declaration order. Swapping two arguments of the same type, such as frameTopView and
   * frameBottomView, would still compile but would wire the wrong frames.
   */
  public PartyCpLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveClearScreenLayout clearScreenLayout, @NonNull FrameLayout frameTopView,
      @NonNull FrameLayout frameBottomView, @NonNull UiKitLoadingView loadingView,
      @NonNull LiveRoomBgView bgView, @NonNull LiveCleanShowView cleanShowView,
      @NonNull MeldeBexParentView topFloatView, @NonNull CpLiveTopView topView,
      @NonNull CpRoomSeatView seatView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cleanShowView = cleanShowView;
    this.clearScreenLayout = clearScreenLayout;
    this.frameBottomView = frameBottomView;
    this.frameTopView = frameTopView;
    this.loadingView = loadingView;
    this.seatView = seatView;
    this.topFloatView = topFloatView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyCpLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root rather than parent.
    // When attachToParent is true, parent must be non-null, because it is then added explicitly
    // with addView.
    View root = inflater.inflate(LayoutIds.cpLiveRoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyCpLiveRoomBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, and the error message can name it.
    int id;
    missingId: {
      id = ViewIds.clearScreenLayout;
      // findChildViewById searches the descendants of rootView; a null result for any of these
      // required views aborts binding.
      LiveClearScreenLayout clearScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenLayout == null) {
        break missingId;
      }

      id = ViewIds.topFrame;
      FrameLayout frameTopView = ViewBindings.findChildViewById(rootView, id);
      if (frameTopView == null) {
        break missingId;
      }

      id = ViewIds.bottomFrame;
      FrameLayout frameBottomView = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomView == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.roomBgView;
      LiveRoomBgView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = ViewIds.cleanShowView;
      LiveCleanShowView cleanShowView = ViewBindings.findChildViewById(rootView, id);
      if (cleanShowView == null) {
        break missingId;
      }

      id = ViewIds.floatParentView;
      MeldeBexParentView topFloatView = ViewBindings.findChildViewById(rootView, id);
      if (topFloatView == null) {
        break missingId;
      }

      id = ViewIds.liveTopView;
      CpLiveTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ViewIds.roomSeatView;
      CpRoomSeatView seatView = ViewBindings.findChildViewById(rootView, id);
      if (seatView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PartyCpLiveRoomBinding((ConstraintLayout) rootView, clearScreenLayout, frameTopView, frameBottomView, loadingView, bgView, cleanShowView, topFloatView, topView, seatView);
    }
    // getResourceName turns the numeric id into its resource name. For example, if the topFrame
    // lookup failed, the exception names that entry, which points to the layout element to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
