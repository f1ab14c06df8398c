/*
 * Binding for the input bar layout: inflate creates the layout without attaching it, optionally
 * adds it to parent, and then calls bind. bind finds the edit field, the action button and the
 * wrapper layout by id. It stops at the first id that is not found and throws, so a returned
 * binding always has all three views.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class InputBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final RelativeLayout layoutView;

  /**
   * The EditText parameter comes before the ImageButton, unlike the field order, so callers must
   * pass them in this order.
   */
  public InputBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputView,
      @NonNull ImageButton buttonView, @NonNull RelativeLayout layoutView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.inputView = inputView;
    this.layoutView = layoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.inputBar, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so after a break id names the missing
    // view. For example, with no action button the message carries the resource name of
    // ViewIds.actionButton.
    missingId: {
      id = ViewIds.inputEdit;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      ImageButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      RelativeLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other type fails this cast with
      // ClassCastException after all three lookups succeed.
      return new InputBarBinding((ConstraintLayout) rootView, inputView, buttonView, layoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
