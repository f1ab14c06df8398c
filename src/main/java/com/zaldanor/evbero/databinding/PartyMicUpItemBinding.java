/*
 * View binding for a user row with an icon, an avatar and a LinearLayout holding name, age,
 * gender, level and tag texts. bind looks up each of the eight children under the given root in a
 * fixed order and builds the binding, or throws naming the first id that is absent. There is no
 * inflate method, so the caller inflates the row and passes its root. All fields are final and
 * refer into that one view tree.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.ViewIds;

import com.core.uikit.view.room.UiKitAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartyMicUpItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView genderText;

  /**
   * Parameter order matches the lookup order in bind, not the field order. The five TextView
   * parameters share a type, so swapping two of them still compiles but shows data in the wrong
   * place.
   */
  public PartyMicUpItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoLayout, @NonNull UiKitAvatarView avatarView,
      @NonNull TextView nameText, @NonNull TextView ageText, @NonNull TextView genderText,
      @NonNull TextView levelText, @NonNull TextView tagText) {

    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ageText = ageText;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.levelText = levelText;
    this.nameText = nameText;
    this.tagText = tagText;
    this.genderText = genderText;
  }

  /**
   * The root is typed as ConstraintLayout because bind casts it to one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMicUpItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and reports its id.
    int id;
    missingId: {
      // Ids and field names differ here: markImage goes to iconImage, userName to nameText,
      // titleLabel to levelText and tagLabel to tagText. When editing the layout, search by id
      // rather than by field name.
      id = ViewIds.markImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.userName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = ViewIds.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = ViewIds.titleLabel;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.tagLabel;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PartyMicUpItemBinding((ConstraintLayout) rootView, iconImage, infoLayout, avatarView,
          nameText, ageText, genderText, levelText, tagText);
    }
    // id still holds the last value assigned, the one whose lookup failed. For example, a missing
    // ageText yields a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
