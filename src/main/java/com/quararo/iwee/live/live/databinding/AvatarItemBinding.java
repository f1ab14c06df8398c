/*
 * Serves as the abstract data-binding base for the avatar item layout. The constructor sets its
 * ten views once, as public final fields. The inflate helpers go through inflateInternal with
 * LayoutIds.avatarItem, and the data binding framework supplies the concrete subclass that fills
 * these fields.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.room.UiKitAvatarView;

import res.LayoutIds;

public abstract class AvatarItemBinding extends ViewDataBinding {

  @NonNull public final ImageView badgeImage;

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView frameImage;

  @NonNull public final ImageView crownImage;

  @NonNull public final ImageView levelIcon;

  @NonNull public final UiKitAvatarView avatarView;

  @NonNull public final TextView nameText;

  @NonNull public final TextView levelText;

  @NonNull public final TextView subText;

  @NonNull public final View divider;

  /**
   * Arguments are matched by position, so a subclass must pass its views in this order.
   * _localFieldCount is the number of observed fields, and AvatarItemBindingImpl passes 0.
   */
  public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, ConstraintLayout rootLayout, ImageView frameImage, ImageView crownImage,
      ImageView levelIcon, UiKitAvatarView avatarView, TextView nameText, TextView levelText,
      TextView subText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.rootLayout = rootLayout;
    this.frameImage = frameImage;
    this.crownImage = crownImage;
    this.levelIcon = levelIcon;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.subText = subText;
    this.divider = divider;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. The component argument is passed through unchanged.
    return inflateInternal(inflater, LayoutIds.avatarItem, root, attachToRoot, component);
  }
}
