/*
 * Abstract binding for the user card layout. It holds nine non-null view references: cover,
 * content layout, avatar, status text, gift SVGA, title, subtitle, divider and a frame. A subclass
 * constructor sets them once. Both inflate overloads end in inflateInternal with the userCard
 * layout id, and data binding picks the concrete class registered for that layout.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import res.LayoutIds;

public abstract class UserCardBinding extends ViewDataBinding {

  @NonNull public final ImageView coverImage;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final ShapeableImageView avatarImage;

  @NonNull public final StateTextView statusText;

  @NonNull public final UiKitSVGAImageView giftSvga;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final View divider;

  @NonNull public final FrameLayout frameLayout;

  /**
   * Arguments must follow this order. titleText and subtitleText share a type, so swapping them
   * still compiles.
   */
  public UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ConstraintLayout contentLayout, ShapeableImageView avatarImage,
      StateTextView statusText, UiKitSVGAImageView giftSvga, TextView titleText,
      TextView subtitleText, View divider, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.giftSvga = giftSvga;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set globally.
    return inflate(inflater, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root. With a
    // null root, no layout params are taken from a parent.
    return inflateInternal(inflater, LayoutIds.userCard, root, attachToRoot, component);
  }
}
