/*
 * Declares the data-binding class for the title layout, which exposes two text views and is
 * inflated through ViewDataBinding. Both inflate overloads end in inflateInternal with
 * LayoutIds.title. The shorter overload supplies DataBindingUtil's default component.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * The component, root and local field count are passed to ViewDataBinding unchanged before the
   * two text views are stored.
   */
  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @NonNull
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying whatever component was set globally
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   */
  @NonNull
  @Deprecated
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast requires the binding registered for this layout to be a TitleBinding. Because
    // TitleBinding is abstract, the object returned is always an instance of a concrete subclass.
    return (TitleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.title, root, attachToRoot, component);
  }
}
