/*
 * Binds an already inflated layout, whose root must be a ConstraintLayout, to typed references of
 * its barrier, spread view, four badge images, avatar and three texts. bind looks each child up by
 * id in a fixed order and passes all the views to the constructor, which only stores them, and
 * getRoot hands back the root given to bind. With no inflate method here, the caller inflates the
 * layout itself and then calls bind.
 */
package com.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.core.uikit.view.UikitHeadSpreadView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {

  /**
   * The same object as the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final UikitHeadSpreadView headSpreadView;

  @NonNull
  public final ImageView badgeOne;

  @NonNull
  public final ImageView badgeTwo;

  @NonNull
  public final ImageView badgeThree;

  @NonNull
  public final ImageView badgeFour;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView signText;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier infoBarrier,
      @NonNull UikitHeadSpreadView headSpreadView, @NonNull ImageView badgeOne,
      @NonNull ImageView badgeTwo, @NonNull ImageView badgeThree, @NonNull ImageView badgeFour,
      @NonNull UiKitAvatarView avatarView, @NonNull TextView nameText, @NonNull TextView levelText,
      @NonNull TextView signText) {
    this.rootView = rootView;
    this.infoBarrier = infoBarrier;
    this.headSpreadView = headSpreadView;
    this.badgeOne = badgeOne;
    this.badgeTwo = badgeTwo;
    this.badgeThree = badgeThree;
    this.badgeFour = badgeFour;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.signText = signText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failing id after a break: if
    // badgeTwo is absent, the error names ViewIds.badgeTwo and the ids after it are never looked
    // up.
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = ViewIds.infoBarrier;
      // findChildViewById searches the root's descendants; a view found under this id but of
      // another type makes the cast throw ClassCastException.
      Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = ViewIds.headSpreadView;
      UikitHeadSpreadView headSpreadView = (UikitHeadSpreadView) ViewBindings.findChildViewById(rootView, id);
      if (headSpreadView == null) {
        break missingId;
      }

      id = ViewIds.badgeOne;
      ImageView badgeOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeOne == null) {
        break missingId;
      }

      id = ViewIds.badgeTwo;
      ImageView badgeTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeTwo == null) {
        break missingId;
      }

      id = ViewIds.badgeThree;
      ImageView badgeThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeThree == null) {
        break missingId;
      }

      id = ViewIds.badgeFour;
      ImageView badgeFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeFour == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The name text is looked up under ViewIds.userName, not under an id named after the field.
      id = ViewIds.userName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.signText;
      TextView signText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root cast throws if the layout's root
      // is not a ConstraintLayout.
      return new UserInfoBinding((ConstraintLayout) rootView, infoBarrier, headSpreadView, badgeOne,
          badgeTwo, badgeThree, badgeFour, avatarView, nameText, levelText, signText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
