/*
 * View binding for a room header whose root is a ConstraintLayout; bind resolves nine required
 * child views by id and returns them as final fields. There is no inflate method, so the caller
 * must inflate the view and pass it to bind. The first child not found ends bind with a
 * NullPointerException naming its resource.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.core.uikit.view.UikitHeadSpreadView;
import com.core.uikit.view.room.UiKitAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomHeaderBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UikitHeadSpreadView headSpread;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countText;

  /**
   * Arguments are stored as given; bind passes them in the same order as the fields are declared.
   */
  public RoomHeaderBinding(@NonNull ConstraintLayout root, @NonNull UikitHeadSpreadView headSpread,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull UiKitAvatarView avatarView,
      @NonNull Space spacer, @NonNull TextView nameText, @NonNull TextView levelText,
      @NonNull TextView descText, @NonNull TextView countText) {
    this.root = root;
    this.headSpread = headSpread;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.avatarView = avatarView;
    this.spacer = spacer;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Setting id before each lookup means a break leaves the failing id in place. If headSpread
    // and both icons resolve but avatarView does not, the message names avatarView.
    missingId: {
      id = ViewIds.headSpread;
      UikitHeadSpreadView headSpread = (UikitHeadSpreadView) ViewBindings.findChildViewById(rootView, id);
      if (headSpread == null) {
        break missingId;
      }

      // Field names differ from ids: leftIcon and rightIcon come from leadingIcon and
      // trailingIcon.
      id = ViewIds.leadingIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.trailingIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The Space is required as well; without it bind throws even though a Space draws nothing.
      id = ViewIds.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // nameText, levelText, descText and countText are read from primaryText, titleText,
      // secondaryText and footerText respectively.
      id = ViewIds.primaryText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here after all lookups pass.
      return new RoomHeaderBinding((ConstraintLayout) rootView, headSpread, leftIcon, rightIcon,
          avatarView, spacer, nameText, levelText, descText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
