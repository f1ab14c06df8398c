/*
 * Declares typed fields for the profile fragment layout (two ConstraintLayouts, an image, two
 * StateTextViews, three TextViews and a plain View) and inflate methods that build the layout
 * through the data binding library. The concrete subclass supplies the views in constructor order,
 * which here matches the field order.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

import com.core.uikit.view.stateview.StateTextView;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintProfileImg;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final StateTextView textView24;

  @NonNull
  public final StateTextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final View view15;

  /**
   * Arguments of the same type, such as textView26 to textView28, can be swapped without a compile
   * error, so the subclass's slot for each one must be kept in step.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout constraintProfileImg, ImageView imageView3,
      StateTextView textView24, StateTextView textView25, TextView textView26, TextView textView27,
      TextView textView28, View view15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.constraintProfileImg = constraintProfileImg;
    this.imageView3 = imageView3;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.view15 = view15;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutRes.profileFragment, attaching it to root only when attachToRoot is true, and
    // returns the binding built for that layout.
    return ViewDataBinding.inflateInternal(inflater, LayoutRes.profileFragment, root, attachToRoot,
        component);
  }
}
