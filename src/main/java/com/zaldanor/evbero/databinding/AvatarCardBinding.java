/*
 * Holds the nine views of an avatar card layout, so callers reach them without repeated lookups.
 * bind() finds each required child by id in a fixed order inside a labelled block. The first
 * missing view breaks out of the block, and the id last assigned names it in a
 * NullPointerException. When all nine are found, the root is cast to ConstraintLayout and every
 * reference goes to the constructor, whose final fields keep them for the life of the binding.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;
import com.core.uikit.view.room.UiKitAvatarView;

public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Only stores the references and does no lookup, so a caller that builds the binding directly
   * must pass matching views itself.
   */
  public AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull LinearLayout rowLayout, @NonNull UiKitAvatarView avatarView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.rowLayout = rowLayout;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind() received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View view) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below it.
    missingId: {
      id = ViewIds.icon;
      // ViewBindings.findChildViewById searches the children of view and their descendants, not
      // view itself, and returns null when no match exists.
      ImageView iconOne = ViewBindings.findChildViewById(view, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.secondIcon;
      ImageView iconTwo = ViewBindings.findChildViewById(view, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.thirdIcon;
      ImageView iconThree = ViewBindings.findChildViewById(view, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(view, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = ViewBindings.findChildViewById(view, id);
      if (countText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root fails here with a
      // ClassCastException rather than the missing-view error.
      return new AvatarCardBinding((ConstraintLayout) view, iconOne, iconTwo, iconThree, rowLayout,
          avatarView, titleText, subtitleText, countText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a raw number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
