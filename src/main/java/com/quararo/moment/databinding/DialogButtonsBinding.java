/*
 * Binds a FrameLayout-rooted layout of three buttons, either by inflating it and passing the root
 * to bind or by binding an existing root. bind finds the buttons by id in order and throws naming
 * the first absent one.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.moment.LayoutIds;
import app.moment.ViewIds;

public final class DialogButtonsBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button first;

  @NonNull
  public final Button second;

  @NonNull
  public final Button third;

  public DialogButtonsBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button first,
      @NonNull Button second,
      @NonNull Button third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // in addView.
    View root = inflater.inflate(LayoutIds.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // first, second and third map to button1, button2 and button3; BottomActionBinding instead
      // reads button3 as its first button.
      id = ViewIds.button1;
      Button first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.button2;
      Button second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.button3;
      Button third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws instead of the missing-view error.
      return new DialogButtonsBinding((FrameLayout) rootView, first, second, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
