/*
 * Declares the list screen binding: six final view references (icon, loading bar, refresh layout,
 * recycler, two state messages) set once by the constructor. Static inflate helpers inflate the
 * refresh_list layout and return it as this type. The three-argument inflate forwards to the
 * four-argument one with the default binding component.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;

import app.moment.LayoutIds;

public abstract class MomentListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final UiKitLoadingView loadingBar;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView stateMessage;

    @NonNull
    public final TextView stateMessage2;

    public MomentListFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , UiKitLoadingView loadingBar
        , UiKitRefreshLayout refreshLayout
        , RecyclerView recyclerView
        , TextView stateMessage
        , TextView stateMessage2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateMessage = stateMessage;
        this.stateMessage2 = stateMessage2;
    }


    /**
     * Never returns a plain instance of this abstract class. The cast below relies on the binding
     * created for the layout extending this type; otherwise a ClassCastException is thrown.
     */
    @NonNull
    public static MomentListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MomentListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout parameters of the inflated view and, when attachToRoot is true,
        // becomes its parent.
        return (MomentListFragmentBinding) inflateInternal(inflater, LayoutIds.refresh_list
                    , root
                    , attachToRoot
                    , component
        );
    }

}
