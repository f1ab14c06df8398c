/*
 * Declares the container, cover image and icon views of the profile header layout for a concrete
 * subclass to fill through the constructor. The inflate methods build the tree through
 * ViewDataBinding.inflateInternal, with or without an explicit component.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ids.LayoutIds;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  public final ConstraintLayout containerLayout;

  public final ShapeableImageView coverImage;

  public final ImageView iconImage;

  /**
   * Stores the three views exactly as given, after passing the component, root and local field
   * count to ViewDataBinding.
   */
  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, ShapeableImageView coverImage, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No cast is written because inflateInternal's generic result type is inferred from this
    // method's return type.
    return inflateInternal(inflater, LayoutIds.profileHeader, root, attachToRoot, component);
  }
}
