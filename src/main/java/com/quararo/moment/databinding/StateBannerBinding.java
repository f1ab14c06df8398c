/*
 * Gives typed, final references to the state banner layout's views, including its root
 * StateConstraintLayout, each set once in the constructor. Inflation loads LayoutIds.stateBanner
 * through inflateInternal. The three-argument overload supplies DataBindingUtil's default
 * component, and root and attachToRoot pass through to the inflater unchanged.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.moment.LayoutIds;

import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class StateBannerBinding extends ViewDataBinding {

  // Views
  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final TextView subtitleText;

  public final TextView titleText;

  public final StateConstraintLayout stateLayout;

  public final ShapeableImageView avatarImage;

  public final ImageView badgeImage;

  /**
   * StateBannerBindingImpl passes the views by position with the root first, so stateLayout is the
   * root view. Parameter order and types here must stay in step with those casts.
   */
  public StateBannerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      StateConstraintLayout stateLayout,
      ImageView imageLeft,
      ImageView imageRight,
      ShapeableImageView avatarImage,
      ImageView badgeImage,
      TextView titleText,
      TextView subtitleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Deprecated
  public static StateBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the banner takes root's layout parameters but is not added to root.
    return inflateInternal(inflater, LayoutIds.stateBanner, root, attachToRoot, component);
  }

  public static StateBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Preferred overload; it calls the deprecated one with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
