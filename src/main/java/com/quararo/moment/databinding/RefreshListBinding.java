/*
 * Declares the refresh list binding: seven final view references (an image, loading view, refresh
 * layout, list, title bar and two text views) set once by the constructor. Static inflate helpers
 * inflate the refreshList layout as this type.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitTitleBar;

import app.moment.LayoutIds;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final ImageView emptyImage;
    public final UiKitLoadingView loadingView;
    public final UiKitRefreshLayout refreshLayout;
    public final RecyclerView listView;
    public final UiKitTitleBar titleBar;
    public final TextView countText;
    public final TextView hintText;
    /**
     * Views must be passed in this order. countText and hintText share a type, so swapping them
     * compiles but binds the wrong view.
     */
    public RefreshListBinding(Object _bindingComponent, View root, int localFieldCount, 
        ImageView emptyImage, UiKitLoadingView loadingView, 
        UiKitRefreshLayout refreshLayout, RecyclerView listView, 
        UiKitTitleBar titleBar, TextView countText, 
        TextView hintText) {
        super(_bindingComponent, root, localFieldCount);
        this.emptyImage = emptyImage;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.titleBar = titleBar;
        this.countText = countText;
        this.hintText = hintText;
    }


    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        // The cast requires the binding built for refreshList to extend this class, otherwise
        // ClassCastException is thrown. The three-argument overload above reaches this point with
        // the default component.
        return (RefreshListBinding) inflateInternal(inflater, LayoutIds.refreshList, root, attachToRoot, _bindingComponent);
    }

}
