/*
 * Binds the animated badge layout, which has no inflate method, so callers pass an already
 * inflated RelativeLayout root to bind. bind finds the level avatar, the badge layout and the
 * badge icon, and throws NullPointerException naming the first one that is absent. The root itself
 * is stored as badgeContainer, and the constructor adds alias fields for the same views plus a
 * contentLayout looked up under the root.
 */
package com.core.uikit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.BeautyLevelId;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.uikit.view.UiKitSVGAImageView;

public final class AnimatedBadgeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final ImageView badgeText;

  @NonNull
  public final UiKitSVGAImageView levelAvatar;

  /** The names UiKitSvgaEffectButton reads: its icon, its effect view and the button's own frame. */
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final UiKitSVGAImageView animationView;

  @NonNull
  public final RelativeLayout contentLayout;

  public AnimatedBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeContainer, @NonNull UiKitSVGAImageView levelAvatar,
      @NonNull RelativeLayout badgeLayout, @NonNull ImageView badgeText) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.levelAvatar = levelAvatar;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
    // badgeImage and animationView are the same objects as badgeText and levelAvatar, not separate
    // views.
    this.badgeImage = badgeText;
    this.animationView = levelAvatar;
    // bind does not check contentLayout; the constructor finds it with findViewById on the root
    // when the binding is built.
    this.contentLayout = rootView.findViewById(com.ixlazo.R.id.contentLayout);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedBadgeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = BeautyLevelId.levelAvatar;
      UiKitSVGAImageView levelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (levelAvatar == null) {
        break missingId;
      }

      id = BeautyLevelId.badgeLayout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = BeautyLevelId.badgeIcon;
      // The view found under BeautyLevelId.badgeIcon is stored as badgeText and, through the
      // alias, as badgeImage.
      ImageView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      return new AnimatedBadgeBinding((RelativeLayout) rootView, relativeLayout, levelAvatar,
          badgeLayout, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
