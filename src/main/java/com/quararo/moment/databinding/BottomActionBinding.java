/*
 * Binds a FrameLayout-rooted layout of three buttons and two plain views. inflate builds the
 * layout and hands its root to bind, or callers pass an existing root to bind directly. bind
 * resolves the children by id in a fixed order and either returns a binding holding all of them or
 * throws naming the first id it could not find.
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

public final class BottomActionBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button first;

  @NonNull
  public final Button second;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final Button third;

  public BottomActionBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button first,
      @NonNull Button second,
      @NonNull View div1,
      @NonNull View div2,
      @NonNull Button third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.div1 = div1;
    this.div2 = div2;
    this.third = third;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(LayoutIds.bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // For example, if button4 is absent, the later lookups never run and the error names button4.
    missingId: {
      id = ViewIds.button3;
      // The field names do not follow the id names: first comes from button3, second from button4
      // and third from button5.
      Button first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.button4;
      Button second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = ViewIds.button5;
      Button third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new BottomActionBinding((FrameLayout) rootView, first, second, div1, div2, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
