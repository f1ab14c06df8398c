/*
 * Gives callers typed, final references to five views of the compact card layout, assigned once in
 * the constructor. Both inflate methods load LayoutIds.compactCard through inflateInternal, and
 * the three-argument overload supplies DataBindingUtil's default component.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.moment.LayoutIds;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CompactCardBinding extends ViewDataBinding {

  // Views
  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout headerLayout;

  public final EditText searchInput;

  public final ShapeableImageView avatarImage;

  public final ImageView iconImage;

  /**
   * Views arrive by position, so any change to parameter order or types must be matched by every
   * caller of this constructor.
   */
  public CompactCardBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout,
      EditText searchInput,
      ShapeableImageView avatarImage,
      ImageView iconImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLayout = bodyLayout;
    this.headerLayout = headerLayout;
    this.searchInput = searchInput;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
  }

  public static CompactCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This overload is preferred over the deprecated one below, which it calls with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompactCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root and attachToRoot go straight to the inflater. With attachToRoot false, the view is not
    // added to root, but a non-null root still supplies its layout parameters.
    return inflateInternal(inflater, LayoutIds.compactCard, root, attachToRoot, component);
  }
}
