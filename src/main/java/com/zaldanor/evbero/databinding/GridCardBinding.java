/*
 * View binding for the grid card layout: inflate builds the view and bind resolves nine required
 * child views by id. If any is not found, bind fails fast with the resource name of the first one
 * missing. The root ConstraintLayout is stored twice, as root and as contentLayout, and getRoot
 * returns it.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.core.uikit.view.UiKitSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout stickerLayout;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  /**
   * Parameter order differs from field order (card, info, tag, bottom, gift, cover, sticker,
   * frame, svga, then content), and bind passes its arguments in exactly this order.
   */
  public GridCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout tagLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout giftLayout,
      @NonNull ConstraintLayout coverLayout, @NonNull ConstraintLayout stickerLayout,
      @NonNull ConstraintLayout frameLayout, @NonNull UiKitSVGAImageView svgaImage,
      @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.cardLayout = cardLayout;
    this.infoLayout = infoLayout;
    this.tagLayout = tagLayout;
    this.bottomLayout = bottomLayout;
    this.giftLayout = giftLayout;
    this.coverLayout = coverLayout;
    this.stickerLayout = stickerLayout;
    this.frameLayout = frameLayout;
    this.svgaImage = svgaImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GridCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater use its layout params while this call does not attach; when
    // attachToParent is true the view is added by addView, which needs a non-null parent.
    View view = inflater.inflate(LayoutIds.gridCard, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static GridCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding the view that was
    // not found. For example, if cardLayout and infoLayout resolve but tagLayout does not, the
    // error names ViewIds.tagLayout.
    missingId: {
      id = ViewIds.cardLayout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The infoLayout field is filled from the view whose id is cardInfoLayout; likewise
      // frameLayout comes from frameContainer and svgaImage from animationImage.
      id = ViewIds.cardInfoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.tagLayout;
      ConstraintLayout tagLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.giftLayout;
      ConstraintLayout giftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = ViewIds.coverLayout;
      ConstraintLayout coverLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = ViewIds.stickerLayout;
      ConstraintLayout stickerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = ViewIds.frameContainer;
      ConstraintLayout frameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.animationImage;
      UiKitSVGAImageView svgaImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root view itself, cast to ConstraintLayout, so a root
      // of another type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new GridCardBinding((ConstraintLayout) rootView, cardLayout, infoLayout, tagLayout, bottomLayout,
          giftLayout, coverLayout, stickerLayout, frameLayout, svgaImage, contentLayout);
    }
    // getResourceName gives the full package:type/entry name of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
