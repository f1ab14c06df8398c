/*
 * Wraps the loading_container layout, whose ConstraintLayout root holds a single UiKitLoadingView.
 * Both inflate overloads create the tree without attaching it, optionally add it to the parent,
 * and pass it to bind, which finds the loading view and builds the binding.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.BeautyLevelId;
import app.res.LayoutRes;
import com.core.uikit.view.UiKitLoadingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UiKitLoadingView loadingView;

  public LoadingContainerBinding(@NonNull ConstraintLayout root,
      @NonNull UiKitLoadingView loadingView) {
    this.root = root;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.loading_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingContainerBinding bind(@NonNull View rootView) {
    int id = BeautyLevelId.loading_view;
    UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
    // A missing loading view fails here, with its resource name in the message, before the root is
    // cast, so bind never returns a binding with a null child.
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LoadingContainerBinding((ConstraintLayout) rootView, loadingView);
  }
}
