/*
 * Declares the fields and constructor that a concrete binding for a room-info layout fills in. The
 * constructor passes the binding component, the root view and the local field count to
 * ViewDataBinding. It then stores the sixteen given views in public final fields, which callers
 * read directly.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so the concrete binding must locate each view and pass it to the constructor in this
 * declared order.
 */
public abstract class RoomInfoBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView coverImage;

  @NonNull public final ImageView badgeImage;

  @NonNull public final ConstraintLayout infoLayout;

  @NonNull public final ShapeableImageView avatarImage;

  @NonNull public final UiKitSVGAImageView giftSvga;

  @NonNull public final TextView nameText;

  @NonNull public final TextView idText;

  @NonNull public final TextView countText;

  @NonNull public final TextView rankText;

  @NonNull public final TextView timeText;

  @NonNull public final TextView levelText;

  @NonNull public final UiKitResTextView descText;

  @NonNull public final View topDivider;

  @NonNull public final View bottomDivider;

  @NonNull public final FrameLayout frameLayout;

  /**
   * Each view parameter is assigned to the field of the same name, so the parameter order defines
   * which found view ends up in which field. A mismatch in a subclass would surface as a
   * ClassCastException or as the wrong view.
   */
  public RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverImage, ImageView badgeImage,
      ConstraintLayout infoLayout, ShapeableImageView avatarImage, UiKitSVGAImageView giftSvga,
      TextView nameText, TextView idText, TextView countText, TextView rankText, TextView timeText,
      TextView levelText, UiKitResTextView descText, View topDivider, View bottomDivider,
      FrameLayout frameLayout) {
    // Must run first, as Java requires, so the base class receives the component, the root view
    // and the observed-field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.avatarImage = avatarImage;
    this.giftSvga = giftSvga;
    this.nameText = nameText;
    this.idText = idText;
    this.countText = countText;
    this.rankText = rankText;
    this.timeText = timeText;
    this.levelText = levelText;
    this.descText = descText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.frameLayout = frameLayout;
  }
}
