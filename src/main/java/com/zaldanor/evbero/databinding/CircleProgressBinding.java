/*
 * Holds a data-binding class for the circle progress layout, with typed references to an image
 * view, a UiKitCircleProgressView and two text views. Both static inflate overloads end in
 * ViewDataBinding.inflateInternal with LayoutIds.circleProgressLayout, and the three-argument form
 * supplies DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitCircleProgressView;

import app.resource.LayoutIds;

public abstract class CircleProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final UiKitCircleProgressView progressView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;

    /**
     * Subclasses supply the view references, and localFieldCount passes unchanged to
     * ViewDataBinding, which sizes its tracking of observed fields from it.
     */
    public CircleProgressBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , UiKitCircleProgressView progressView
            , TextView textOne
            , TextView textTwo) {
        super(bindingComponent, root, localFieldCount
        );
        this.imageView = imageView;
        this.progressView = progressView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CircleProgressBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // The cast holds only if inflateInternal yields a binding of this type for
        // circleProgressLayout; with another layout id it would fail at runtime.
        return (CircleProgressBinding) inflateInternal(inflater, LayoutIds.circleProgressLayout
                , root, attachToRoot, bindingComponent);
    }
}
