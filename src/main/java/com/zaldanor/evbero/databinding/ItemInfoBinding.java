/*
 * Holds the four views of the item-info layout for a data-binding subclass. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with LayoutIds.itemInfo; the three-argument overload
 * fills in the default binding component.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The root parameter here is the parent ViewGroup, which is not the same thing as the root
   * field, a ConstraintLayout inside the inflated layout.
   */
  @NonNull
  public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @NonNull
  @Deprecated
  public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The result is cast to ItemInfoBinding, so the binding created for LayoutIds.itemInfo must be
    // a subclass, or a ClassCastException is thrown.
    return (ItemInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemInfo, root, attachToRoot, component);
  }
}
