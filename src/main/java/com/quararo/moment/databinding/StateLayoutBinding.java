/*
 * Binds an existing ConstraintLayout root that holds two ConstraintLayout containers, three
 * ImageViews, a StateTextView and a UiKitSVGAImageView. Only bind creates it; there is no inflate,
 * so the caller must already have the view tree. bind looks up the seven children in a fixed
 * order, stops at the first missing one and throws with that id's resource name. Otherwise it
 * casts the root and builds the binding.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;

import app.moment.ViewIds;

public final class StateLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final ImageView topLeftImageView;

  @NonNull
  public final ImageView topRightImageView;

  @NonNull
  public final StateTextView topTextView;

  @NonNull
  public final UiKitSVGAImageView topSVGAContainer;

  /**
   * Parameter order matches the call in bind. Three parameters are ImageViews, so their positions
   * must stay in step with the lookups.
   */
  public StateLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftContainer,
      @NonNull ConstraintLayout rightContainer,
      @NonNull ImageView topImageView,
      @NonNull ImageView topLeftImageView,
      @NonNull ImageView topRightImageView,
      @NonNull StateTextView topTextView,
      @NonNull UiKitSVGAImageView topSVGAContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.topImageView = topImageView;
    this.topLeftImageView = topLeftImageView;
    this.topRightImageView = topRightImageView;
    this.topTextView = topTextView;
    this.topSVGAContainer = topSVGAContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out of this block carries the failing id
    // to the error below. The label and the String after it share a name but live in separate
    // namespaces.
    missingId: {
      id = ViewIds.leftContainer;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ViewIds.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = ViewIds.topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = ViewIds.topLeftImageView;
      ImageView topLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImageView == null) {
        break missingId;
      }

      id = ViewIds.topRightImageView;
      ImageView topRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRightImageView == null) {
        break missingId;
      }

      id = ViewIds.topTextView;
      // Example: if every view but topTextView exists, five lookups succeed, this sixth one fails,
      // and topSVGAContainer is never looked up.
      StateTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = ViewIds.topSVGAContainer;
      UiKitSVGAImageView topSVGAContainer = ViewBindings.findChildViewById(rootView, id);
      if (topSVGAContainer == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the root is not a
      // ConstraintLayout.
      return new StateLayoutBinding((ConstraintLayout) rootView, leftContainer, rightContainer,
          topImageView, topLeftImageView, topRightImageView, topTextView, topSVGAContainer);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
