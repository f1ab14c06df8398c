/*
 * Declares the binding for a layout whose only bound view is its root. The constructor stores that
 * root in rootLayout. inflate supplies the default component to inflateUsing, which inflates
 * singleViewLayout through ViewDataBinding.inflateInternal and casts the result.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class AbstractSingleViewBinding extends ViewDataBinding {

    /**
     * Typed as plain View rather than a layout class, so callers can rely only on View methods
     * without casting.
     */
    @NonNull
    public final android.view.View rootLayout;

    public AbstractSingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View _rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = _rootLayout;
    }

    /**
     * The root and attachToRoot pass through unchanged; only the binding component is filled in.
     */
    public static com.member.databinding.AbstractSingleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateUsing(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractSingleViewBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.member.databinding.AbstractSingleViewBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.singleViewLayout
                , root, attachToRoot, component);
    }

}
