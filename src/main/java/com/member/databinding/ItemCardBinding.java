/*
 * Abstract data-binding holder for the itemCard layout. It keeps six image views and two text
 * views as public final fields, each set once by a subclass constructor that receives the views
 * already resolved. Callers get an instance through inflate, which passes LayoutIds.itemCard and a
 * binding component to ViewDataBinding.inflateInternal. The shorter overload supplies
 * DataBindingUtil's default component and forwards to the longer one.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class ItemCardBinding extends ViewDataBinding {

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final ImageView imageFourth;

  public final ImageView imageFifth;

  public final TextView textFirst;

  public final TextView textSecond;

  public final ImageView imageSixth;

  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
      ImageView imageFifth, TextView textFirst, TextView textSecond, ImageView imageSixth) {
    // The binding component, the root view and the count of observed local fields go to
    // ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageSixth = imageSixth;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return inflateInternal(inflater, LayoutIds.itemCard, root, attachToRoot, component);
  }
}
