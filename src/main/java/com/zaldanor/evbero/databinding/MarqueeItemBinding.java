/*
 * Wraps one marquee item's inflated views in final fields, found by id in bind. bind checks five
 * children in turn and reuses the root itself as infoLayout. It then either builds the binding or
 * throws with the resource name of the first missing id. There is no inflate method here, so
 * callers inflate the layout themselves and pass its root in.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarqueeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView statusText;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final TextView countText;

  public MarqueeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView titleText,
      @NonNull StateTextView statusText, @NonNull UiKitMarqueeView marqueeView,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.statusText = statusText;
    this.marqueeView = marqueeView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice, once for infoLayout and once
   * for the root field. Any other type passes the avatar and badge lookups and then throws
   * ClassCastException at the first cast, before titleLabel is searched.
   */
  @NonNull
  public static MarqueeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    missingId: {
      id = ViewIds.itemAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.markImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is left unchanged and no null check is
      // needed.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = ViewIds.titleLabel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.stateLabel;
      StateTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.marqueeView;
      UiKitMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // countText is read from tagLabel, the id PartyMicUpItemBinding uses for tagText.
      id = ViewIds.tagLabel;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The argument order follows the constructor, with the root first and countText last, after
      // marqueeView.
      return new MarqueeItemBinding((ConstraintLayout) rootView, avatarImage, badgeImage, infoLayout,
          titleText, statusText, marqueeView, countText);
    }
    // Reached only through a break, with id holding the last id tried. For example, a missing
    // stateLabel stops the block before marqueeView and tagLabel are searched, so only stateLabel
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
