/*
 * View binding for a layout whose root is a single TextView: inflate builds the view and bind
 * wraps it.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  public TextItemBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, so both fields refer to the same TextView; a root of any other
    // type fails this cast.
    TextView label = (TextView) rootView;
    return new TextItemBinding((TextView) rootView, label);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent while leaving it unattached; it
    // is added only when asked.
    View root = inflater.inflate(LayoutIds.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
