/*
 * Binds a tip layout made of a title text and a triangle view inside a ConstraintLayout root. It
 * has no inflate method, so callers pass an already inflated view to bind. The root doubles as
 * contentLayout. bind finds the two children and throws NullPointerException naming the first one
 * that is absent.
 */
package com.core.uikit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.BeautyLevelId;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitTriangleView;

public final class TriangleTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UiKitTriangleView triangleView;

  public TriangleTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull UiKitTriangleView triangleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriangleTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The title is found under tipTitleText, so a layout must use that id for the title view.
      id = BeautyLevelId.tipTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = BeautyLevelId.triangleView;
      UiKitTriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      return new TriangleTipBinding((ConstraintLayout) rootView, constraintLayout, titleText,
          triangleView);
    }
    // If both children are absent, only tipTitleText is reported, since the block stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
