/*
 * Binds a page layout that has top, middle and bottom sections, a search box, a refresh layout
 * with two lists, and header images and texts, keeping each view in a public final field. The
 * static inflate methods build a binding from a layout resource. The three-argument form supplies
 * the default binding component and delegates to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal with LayoutIds.page and casts the result to this type. The
 * constructor forwards its first three arguments to ViewDataBinding and stores the views.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.moment.LayoutIds;

public abstract class BasePageBinding extends ViewDataBinding {

    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

    public final TextView countText;

    public final com.core.uikit.view.UiKitLoadingView loadingView;

    public final View dividerView;

    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views together, so this
     * one field shows or hides several views.
     */
    public final androidx.constraintlayout.widget.Group emptyGroup;

    public final EditText searchInput;

    public final RecyclerView listView;

    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;

    public final RecyclerView contentList;

    public final TextView subtitleText;

    public final View shadowView;

    public final ConstraintLayout topLayout;

    public final ImageView leftIconImage;

    public final ConstraintLayout middleLayout;

    public final TextView titleText;

    public final ImageView closeImage;

    public final ImageView rightIconImage;

    /**
     * The views arrive grouped by section and type, not in field order. Same-typed arguments such
     * as the two RecyclerViews or the three TextViews must keep this order, because a mismatch
     * still compiles.
     */
    public BasePageBinding(Object bindingComponent, View root,
         int localFieldCount, ConstraintLayout topLayout, ConstraintLayout middleLayout,
         ConstraintLayout bottomLayout, EditText searchInput, androidx.constraintlayout.widget.Group emptyGroup,
         com.google.android.material.imageview.ShapeableImageView avatarImage, ImageView leftIconImage,
         ImageView rightIconImage, ImageView closeImage, com.core.uikit.view.UiKitLoadingView loadingView,
         com.core.uikit.view.UiKitRefreshLayout refreshLayout, RecyclerView contentList,
         RecyclerView listView, TextView titleText, TextView subtitleText,
         TextView countText, View dividerView, View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.searchInput = searchInput;
        this.emptyGroup = emptyGroup;
        this.avatarImage = avatarImage;
        this.leftIconImage = leftIconImage;
        this.rightIconImage = rightIconImage;
        this.closeImage = closeImage;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.contentList = contentList;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
    }

    public static BasePageBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
        // The default component is the one registered through DataBindingUtil.setDefaultComponent,
        // or null if none was registered.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BasePageBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast works only if the binding class created for this layout extends
        // BasePageBinding; otherwise a ClassCastException is thrown here.
        return (BasePageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.page, parent, attachToParent, bindingComponent);
    }

}
