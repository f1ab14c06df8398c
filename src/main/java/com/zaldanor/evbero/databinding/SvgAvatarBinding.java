/*
 * Binds an avatar layout that is already inflated and whose ConstraintLayout root holds a
 * UiKitSVGAImageView, a shapeable avatar image, an icon image and a label text. bind looks up each
 * child by id in that order. It either builds the binding or throws, naming the first id that is
 * missing. getRoot returns the root given to bind.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SvgAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final UiKitSVGAImageView svgView;

  @NonNull
  public final TextView labelText;

  /**
   * svgView comes before avatarImage here, matching bind's lookup order rather than the field
   * order. bind passes its arguments by position, so both must change together.
   */
  public SvgAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView svgView, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.svgView = svgView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvgAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    missingId: {
      // The ids differ from the field names: svgaView fills svgView and svgaAvatar fills
      // avatarImage. Renaming one side therefore does not rename the other.
      id = ViewIds.svgaView;
      UiKitSVGAImageView svgView = ViewBindings.findChildViewById(rootView, id);
      if (svgView == null) {
        break missingId;
      }

      id = ViewIds.svgaAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even when all
      // four children were found.
      return new SvgAvatarBinding((ConstraintLayout) rootView, svgView, avatarImage, iconImage,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
