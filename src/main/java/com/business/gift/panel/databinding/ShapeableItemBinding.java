/*
 * Inflates or binds the shapeable item layout. inflate builds GiftPanelLayouts.shapeableItem
 * against an optional parent without attaching it and adds it to the parent when asked. bind then
 * finds four child views by id and wraps them with the ConstraintLayout root, and the first
 * missing id aborts with an exception naming it.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

public final class ShapeableItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ShapeableImageView photoView;

  public ShapeableItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull ImageView badgeView,
      @NonNull ShapeableImageView photoView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout params while
    // addView below does the actual attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(GiftPanelLayouts.shapeableItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order icon, title, badge, photo; only the first missing one is reported.
      id = ViewIds.shapeableIcon;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.shapeableTitle;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.shapeableBadge;
      ImageView badgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.shapeablePhoto;
      // Requires the Material ShapeableImageView class; a plain ImageView under this id throws
      // ClassCastException here rather than reaching the null check.
      ShapeableImageView photoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast only after all four lookups pass.
      return new ShapeableItemBinding((ConstraintLayout) rootView, iconView, titleView, badgeView,
          photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
