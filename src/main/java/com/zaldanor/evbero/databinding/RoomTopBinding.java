/*
 * View binding for the room top layout: inflate builds it and bind resolves seven required child
 * views by id. If one is not found, bind throws a NullPointerException with the resource name of
 * the first one missing. footerLayout is not looked up but is the root view itself, so root and
 * footerLayout are the same ConstraintLayout.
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

public final class RoomTopBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final TextView titleText;

  /**
   * closeIcon is the last parameter though its field is declared before footerLayout; bind passes
   * it last to match.
   */
  public RoomTopBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout footerLayout,
      @NonNull UiKitSVGAImageView svgaImage, @NonNull UiKitMarqueeView marqueeView,
      @NonNull TextView titleText, @NonNull ImageView closeIcon) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.footerLayout = footerLayout;
    this.svgaImage = svgaImage;
    this.marqueeView = marqueeView;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the new view becomes the root given to bind; a true attachToParent
    // then calls addView on parent, which must be non-null.
    View view = inflater.inflate(LayoutIds.roomTop, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RoomTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every step writes id before its lookup, so after a break id names the view not found. If
    // contentLayout and avatarImage are found but the markIcon view is missing, the message names
    // markIcon.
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

      // badgeImage comes from the markIcon id, titleText from headlineText and closeIcon from
      // cornerIcon.
      id = ViewIds.markIcon;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Taken from rootView by cast, without a lookup and without changing id.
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

      id = ViewIds.headlineText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cornerIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new RoomTopBinding((ConstraintLayout) rootView, contentLayout, avatarImage, badgeImage, footerLayout,
          svgaImage, marqueeView, titleText, closeIcon);
    }
    // Reached only through a break; the id is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
