/*
 * View binding for the room card layout: inflate builds it, and bind resolves seven required child
 * views by id and wraps them with the root. footerLayout is not looked up; it is the root view
 * itself, so root and footerLayout hold the same ConstraintLayout. A missing child ends bind with
 * a NullPointerException naming the first id not found.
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

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final TextView titleText;

  /**
   * frameImage comes before footerLayout here, unlike the field order; bind's call must follow
   * this parameter order.
   */
  public RoomCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView frameImage, @NonNull ConstraintLayout footerLayout,
      @NonNull UiKitSVGAImageView svgaImage, @NonNull UiKitMarqueeView marqueeView,
      @NonNull TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.frameImage = frameImage;
    this.footerLayout = footerLayout;
    this.svgaImage = svgaImage;
    this.marqueeView = marqueeView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind sees the new view as its root; the addView that follows
    // needs parent to be non-null.
    View view = inflater.inflate(LayoutIds.roomCard, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RoomCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is updated just before each lookup, so after a break it holds the failing id. If
    // avatarImage is found but the leadingIcon view is not, the message names leadingIcon.
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // badgeImage is read from the leadingIcon id and frameImage from trailingIcon.
      id = ViewIds.leadingIcon;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.trailingIcon;
      ImageView frameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException, not the missing-view error, if the root is not
      // a ConstraintLayout.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = ViewIds.svgaImage;
      UiKitSVGAImageView svgaImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = ViewIds.marqueeView;
      UiKitMarqueeView marqueeView = (UiKitMarqueeView) ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RoomCardBinding((ConstraintLayout) rootView, contentLayout, avatarImage, badgeImage,
          frameImage, footerLayout, svgaImage, marqueeView, titleText);
    }
    // Reached only by a break; getResourceName turns the stored id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
