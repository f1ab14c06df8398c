/*
 * Declares typed handles for a titled list layout: a title bar, a RecyclerView, a loading view and
 * an included empty-data layout. The empty-data layout is exposed as its own nested binding,
 * emptyData, rather than as a single view. A subclass passes in the nested binding and the views,
 * and the constructor stores them. inflate supplies the default binding component to inflateUsing,
 * which inflates titleListLayout and casts the result.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitTitleBar;

import app.ids.LayoutIds;

public abstract class AbstractTitleListBinding extends ViewDataBinding {

    /**
     * A nested binding, not a view. Its own fields give access to the included layout's children,
     * and its root is reached through that binding.
     */
    @NonNull
    public final ImageTextBinding emptyData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitTitleBar titleBar;

    /**
     * The nested binding comes first, followed by the views in an order that differs from the
     * field declarations.
     */
    public AbstractTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageTextBinding _emptyData, UiKitLoadingView _loadingView
            , RecyclerView _recyclerView, UiKitTitleBar _titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyData = _emptyData;
        this.loadingView = _loadingView;
        this.recyclerView = _recyclerView;
        this.titleBar = _titleBar;
    }

    public static com.member.databinding.AbstractTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateUsing(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractTitleListBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (com.member.databinding.AbstractTitleListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.titleListLayout
                , root, attachToRoot, component);
    }

    /**
     * Declared after the factories but assigned in the constructor from its second view argument.
     */
    @NonNull
    public final UiKitLoadingView loadingView;

}
