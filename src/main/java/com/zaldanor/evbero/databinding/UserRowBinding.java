/*
 * Binds one user row laid out in a ConstraintLayout: three icons, a LinearLayout, an avatar and
 * three text views. Only bind is offered, so callers inflate the layout themselves and pass its
 * root. bind finds each child by id and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class UserRowBinding implements ViewBinding {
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
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView countText;

  public UserRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull LinearLayout rowLayout, @NonNull UiKitAvatarView avatarView,
      @NonNull TextView nameText, @NonNull TextView levelText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.rowLayout = rowLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View view) {
    int id;
    // Leaving this block by break skips the return, and id then names the missing view. For
    // example, if the first four lookups succeed and the avatar is absent, id is
    // ViewIds.avatarView.
    missingId: {
      // Field names differ from the ids. iconOne, iconTwo and iconThree come from leadingIcon,
      // icon and trailingIcon. nameText, levelText and countText come from nicknameText, titleText
      // and subtitleText.
      id = ViewIds.leadingIcon;
      ImageView iconOne = ViewBindings.findChildViewById(view, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView iconTwo = ViewBindings.findChildViewById(view, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.trailingIcon;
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

      id = ViewIds.nicknameText;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView levelText = ViewBindings.findChildViewById(view, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView countText = ViewBindings.findChildViewById(view, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast, not searched for, so the view passed to bind must itself be a
      // ConstraintLayout.
      return new UserRowBinding((ConstraintLayout) view, iconOne, iconTwo, iconThree, rowLayout,
          avatarView, nameText, levelText, countText);
    }
    // Reached only through a break, so id is the id of the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
