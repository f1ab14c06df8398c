/*
 * Abstract data binding for an item layout that exposes an icon and a title; inflate() supplies
 * the default DataBindingComponent to inflateWithComponent, which inflates the layout with no
 * parent, without attaching it, and casts the result.
 */
package com.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ExtraResourceIds;

/**
 * Data binding for item views.
 */
public abstract class ItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    /**
     * The int is forwarded to ViewDataBinding as its local field count; the implementation passes
     * 0.
     */
    public ItemBinding(Object root, View view, int i, ImageView imageView, TextView textView) {
        super(root, view, i);
        this.icon = imageView;
        this.title = textView;
    }

    public static ItemBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBinding inflateWithComponent(LayoutInflater layoutInflater, Object component) {
        return (ItemBinding) ViewDataBinding.inflateInternal(layoutInflater, ExtraResourceIds.resIdFirst, null, false, component);
    }
}
