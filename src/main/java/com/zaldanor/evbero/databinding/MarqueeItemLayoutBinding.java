/*
 * Inflates or binds a marquee row layout and keeps the root and six view fields. inflate creates
 * the view from the marqueeItemLayout resource, optionally adds it to a parent, and then hands it
 * to bind. bind finds five children by id in order and reuses the root as contentLayout. It then
 * builds the binding or throws with the first id it cannot find.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import com.core.uikit.view.UiKitMarqueeView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MarqueeItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView leftIcon;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  /**
   * Filled from the subtitleText id, not an id named titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rightIcon;

  public MarqueeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView leftIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull UiKitMarqueeView marqueeView,
      @NonNull TextView titleText, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.marqueeView = marqueeView;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build layout params for the
    // root. Attaching is done below, so bind receives the layout root and not parent.
    View root = inflater.inflate(LayoutIds.marqueeItemLayout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * view must be a ConstraintLayout. The cast for contentLayout comes after the avatarImage and
   * leftIcon lookups, so a wrong root type passes those checks and then throws ClassCastException.
   */
  @NonNull
  public static MarqueeItemLayoutBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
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

      ConstraintLayout contentLayout = (ConstraintLayout) view;

      id = ViewIds.marqueeView;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(view, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new MarqueeItemLayoutBinding((ConstraintLayout) view, avatarImage, leftIcon, contentLayout,
          marqueeView, titleText, rightIcon);
    }
    // For example, if subtitleText is absent, id still holds that value after the break. The
    // message names that resource, and rightIcon is never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
