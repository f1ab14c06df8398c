/*
 * Abstract data binding for the avatarImage layout, keeping a cover image and an icon view in
 * non-null final fields. inflate without a component uses the default one and delegates to the
 * deprecated overload. That overload's inflateInternal call inflates the layout and returns the
 * binding typed as AvatarImageBinding.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final ImageView iconView;


  public AvatarImageBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull ShapeableImageView coverImage, @NonNull ImageView iconView) {
    // localFieldCount passes unchanged to the base class, and then both views are stored.
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.iconView = iconView;
  }

  @NonNull
  public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return AvatarImageBinding, so this method
    // needs no cast.
    return ViewDataBinding.<AvatarImageBinding>inflateInternal(inflater, LayoutIds.avatarImage, root, attachToRoot, component);
  }
}
