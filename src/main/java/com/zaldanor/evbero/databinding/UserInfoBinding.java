/*
 * Gives typed access to a user-info layout's ten views for view binding: the ConstraintLayout root
 * and nine children. Callers hand bind a view that is already inflated. bind looks the nine
 * children up by id in a fixed order and builds the holder, or throws a NullPointerException
 * naming the first id it could not find. A child of the wrong type, or a root that is not a
 * ConstraintLayout, fails with ClassCastException.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.room.UiKitAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final UiKitResTextView resText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countText;

  /**
   * Views arrive in the order bind finds them. Several share the TextView type, so only the
   * argument order keeps each text view in its own field.
   */
  public UserInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull LinearLayout infoLayout,
      @NonNull UiKitAvatarView avatarView, @NonNull TextView nameText, @NonNull TextView levelText,
      @NonNull UiKitResTextView resText, @NonNull TextView descText, @NonNull TextView countText) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.infoLayout = infoLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.resText = resText;
    this.descText = descText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root passed to bind, already cast.
    return root;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Field names and ids differ: leftIcon is ViewIds.leadingIcon, rightIcon is
      // ViewIds.badgeIcon and descText is ViewIds.titleText.
      id = ViewIds.leadingIcon;
      // The explicit cast fails with ClassCastException if the view under this id is not an
      // ImageView. A null result passes the cast and is caught by the check below.
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.badgeIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.resText;
      UiKitResTextView resText = (UiKitResTextView) ViewBindings.findChildViewById(rootView, id);
      if (resText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new UserInfoBinding((ConstraintLayout) rootView, leftIcon, rightIcon, infoLayout,
          avatarView, nameText, levelText, resText, descText, countText);
    }
    // For example, if levelText is absent, five lookups succeed, the sixth returns null, and the
    // message carries the resource name of ViewIds.levelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
