/*
 * Wraps a root ConstraintLayout without any child lookups. bind throws NullPointerException for a
 * null view and ClassCastException for a view that is not a ConstraintLayout.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is searched: contentLayout is the root itself, so rootView and contentLayout always
    // refer to the same object.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    return new RootLayoutBinding((ConstraintLayout) rootView, contentLayout);
  }
}
