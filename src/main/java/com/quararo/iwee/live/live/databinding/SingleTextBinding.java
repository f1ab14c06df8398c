/*
 * Abstract data binding for single_text_view, whose only view is a TextView. SingleTextBindingImpl
 * supplies it, and the static methods inflate the layout through ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import live.LiveLayouts;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView textView;

    public SingleTextBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToParent true, the inflated view is
     * added to parent.
     */
    public static SingleTextBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleTextBinding inflateInternal(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.single_text_view, parent, attachToParent, component);
    }

}
