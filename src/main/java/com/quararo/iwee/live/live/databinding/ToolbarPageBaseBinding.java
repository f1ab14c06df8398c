/*
 * Holds typed references to a toolbar page: the app bar and collapsing toolbar, layouts, icons,
 * loading views, a refresh layout, two recycler views, texts, state texts and a divider. The
 * constructor takes 27 views and stores each in a final field. Two more fields, emptyImage and
 * emptyStateText, are left for a subclass to set after construction. The inflate pair builds the
 * toolbar_page layout, and the shorter form supplies the default binding component.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ToolbarPageBaseBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    /**
     * Not the page's top view: LiveVideoListFragmentBinding fills this from page_root_layout and
     * keeps its top layout in rootLayout3.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.core.uikit.view.stateview.StateConstraintLayout stateLayout;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final android.widget.HorizontalScrollView tabScroll;

    public final android.widget.ImageView leftIcon;

    public final android.widget.ImageView rightIcon;

    public final android.widget.ImageView shareIcon;

    public final android.widget.ImageView closeIcon;

    public final android.widget.ImageView helpIcon;

    public final android.widget.ImageView searchIcon;

    public final android.widget.ImageView menuIcon;

    public final android.widget.ImageView filterIcon;

    /**
     * Two loading views of the same type: LiveVideoListFragmentBinding fills loadingView from
     * page_loading and emptyLoadingView from page_empty_loading.
     */
    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public final com.core.uikit.view.UiKitLoadingView emptyLoadingView;

    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;

    /**
     * listView and gridView are separate RecyclerViews, from page_list and page_grid respectively.
     */
    public final androidx.recyclerview.widget.RecyclerView listView;

    public final androidx.recyclerview.widget.RecyclerView gridView;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final android.widget.TextView titleView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView countView;

    public final android.widget.TextView statusView;

    public final com.core.uikit.view.stateview.StateTextView primaryStateText;

    public final com.core.uikit.view.stateview.StateTextView secondaryStateText;

    public final android.view.View divider;

    // The empty/error state image and text of the video list; set by the concrete binding.
    public android.widget.ImageView emptyImage;

    /**
     * Also non-final and null until the subclass assigns it after super(), so read it only once
     * construction finishes.
     */
    public android.widget.TextView emptyStateText;

    /**
     * Only stores the arguments, and a subclass must pass them in exactly this order: many share a
     * type, so swapping any two of the eight ImageView icons, for example, would still compile.
     */
    public ToolbarPageBaseBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.core.uikit.view.stateview.StateConstraintLayout stateLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.widget.HorizontalScrollView tabScroll, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.ImageView shareIcon, android.widget.ImageView closeIcon, android.widget.ImageView helpIcon, android.widget.ImageView searchIcon, android.widget.ImageView menuIcon, android.widget.ImageView filterIcon, com.core.uikit.view.UiKitLoadingView loadingView, com.core.uikit.view.UiKitLoadingView emptyLoadingView, com.core.uikit.view.UiKitRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView listView, androidx.recyclerview.widget.RecyclerView gridView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView countView, android.widget.TextView statusView, com.core.uikit.view.stateview.StateTextView primaryStateText, com.core.uikit.view.stateview.StateTextView secondaryStateText, android.view.View divider) {
        // localFieldCount goes to ViewDataBinding unchanged; LiveVideoListFragmentBinding passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.stateLayout = stateLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabScroll = tabScroll;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.filterIcon = filterIcon;
        this.loadingView = loadingView;
        this.emptyLoadingView = emptyLoadingView;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.statusView = statusView;
        this.primaryStateText = primaryStateText;
        this.secondaryStateText = secondaryStateText;
        this.divider = divider;
    }

    /**
     * Uses DataBindingUtil's default component, the form to use instead of the deprecated one
     * below.
     */
    public static ToolbarPageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarPageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates toolbar_page and lets the data binding library create its binding; attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbar_page, root, attachToRoot, component);
    }

}
