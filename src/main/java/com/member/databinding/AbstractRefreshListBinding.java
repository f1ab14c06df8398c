/*
 * Declares typed handles for a refresh-list layout: a refresh container, a RecyclerView and a
 * multi-state container. A subclass passes in the three views already found, and the constructor
 * stores them in final fields. inflate supplies the default binding component, and inflateUsing
 * always inflates refreshListLayout detached, with no parent, through
 * ViewDataBinding.inflateInternal.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;

import app.ids.LayoutIds;

public abstract class AbstractRefreshListBinding extends ViewDataBinding {

    /**
     * The three views arrive in the same order as the fields declared below and are stored without
     * null checks.
     */
    public AbstractRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UiKitRefreshLayout _refreshLayout, RecyclerView _recyclerView
            , MultiStateContainer _stateContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = _refreshLayout;
        this.recyclerView = _recyclerView;
        this.stateContainer = _stateContainer;
    }

    /**
     * Takes no parent, so the caller must attach the returned root to a container itself.
     */
    public static com.member.databinding.AbstractRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateUsing(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.member.databinding.AbstractRefreshListBinding inflateUsing(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always passes null and false, so the root's parent-dependent layout attributes are not
        // applied until it is added somewhere.
        return (com.member.databinding.AbstractRefreshListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.refreshListLayout
                , null, false, component);
    }

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MultiStateContainer stateContainer;

}
