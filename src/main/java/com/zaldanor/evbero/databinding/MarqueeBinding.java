/*
 * Binds a marquee item layout: an avatar, two icons and a scrolling marquee view inside a
 * ConstraintLayout root. inflate creates the layout, optionally attaches it, and passes the root
 * to bind. bind finds each child by id and fails with a NullPointerException naming the first one
 * missing.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import com.core.uikit.view.UiKitMarqueeView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MarqueeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Refers to the same object as rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final ImageView rightIcon;

  public MarqueeBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView leftIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull UiKitMarqueeView marqueeView, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.marqueeView = marqueeView;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.marqueeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeBinding bind(@NonNull View view) {
    int id;
    // A break here jumps to the exception below, with id still set to the lookup that failed.
    missingId: {
      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(view, id);
      if (leftIcon == null) {
        break missingId;
      }

      // No lookup or null check happens here, and id keeps leftIcon's id. The cast requires the
      // view passed in to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = ViewIds.marqueeView;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(view, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new MarqueeBinding((ConstraintLayout) view, avatarImage, leftIcon, contentLayout,
          marqueeView, rightIcon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
