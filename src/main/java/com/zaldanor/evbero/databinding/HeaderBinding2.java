/*
 * Holds typed references to a header layout's ConstraintLayout root and its four required
 * children: a container layout, two shapeable images and a title text. The static bind method
 * finds each child under a view that is already inflated and passes them to the constructor, or
 * throws if any child is absent. getRoot returns the root that bind received.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters are in a different order from the field declarations. bind passes its arguments
   * by position, so any reordering here must be matched there.
   */
  public HeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView coverImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.coverImage = coverImage;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    // When a lookup fails, break jumps past the return to the throw, and id still holds the id
    // just tried. If the cover and the title are both absent, the cover id is reported because it
    // is checked first.
    missingId: {
      id = ViewIds.container;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other View type throws
      // ClassCastException here even when every child was found.
      return new HeaderBinding2((ConstraintLayout) rootView, layout, avatar, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
