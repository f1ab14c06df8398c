/*
 * Typed view holder for the refresh_list layout. The constructor stores the 25 views a subclass
 * passes in into public final fields, and the static inflate methods create the binding from a
 * LayoutInflater. The three-argument inflate supplies the default DataBindingComponent and
 * delegates to the four-argument one. That one has ViewDataBinding.inflateInternal inflate the
 * layout and build its binding. The fields are assigned only once, so each reference stays on the
 * same view for the binding's whole life.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class OioiLiveVideoListFragmentBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;
    public final ShapeableImageView badgeImage;
    public final ImageView backgroundImage;
    public final UiKitSVGAImageView svgaBottom;
    public final UiKitSVGAImageView svgaTop;
    public final TextView detailText;
    public final View dividerView;
    public final TextView hintText;
    public final ImageView iconExtra;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ImageView iconTop;
    public final UiKitLoadingView footerLoadingView;
    public final UiKitLoadingView loadingView;
    public final UiKitRefreshLayout refreshLayout;
    public final TextView nameText;
    public final RecyclerView recyclerList;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView timeText;
    public final TextView titleText;
    public final Group headerGroup;
    public final ConstraintLayout emptyLayout;

    /**
     * The parameter order is the contract with subclasses. It differs from the field declaration
     * order, so a subclass must pass views in exactly this sequence or views end up in the wrong
     * fields. localFieldCount tells ViewDataBinding how many observable fields it tracks.
     */
    public OioiLiveVideoListFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView backgroundImage,
            ConstraintLayout contentLayout,
            ConstraintLayout emptyLayout,
            ConstraintLayout rootLayout,
            Group headerGroup,
            ImageView iconTop,
            ShapeableImageView avatarImage,
            ImageView iconLeft,
            ShapeableImageView badgeImage,
            ImageView iconRight,
            ImageView iconExtra,
            UiKitLoadingView loadingView,
            UiKitLoadingView footerLoadingView,
            UiKitRefreshLayout refreshLayout,
            RecyclerView recyclerList,
            UiKitSVGAImageView svgaTop,
            UiKitSVGAImageView svgaBottom,
            TextView titleText,
            TextView subtitleText,
            TextView nameText,
            TextView detailText,
            TextView timeText,
            TextView tagText,
            TextView hintText,
            View dividerView

    ) {
        // Java requires the superclass call first. ViewDataBinding keeps the root view and
        // component before the view fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.headerGroup = headerGroup;
        this.iconTop = iconTop;
        this.avatarImage = avatarImage;
        this.iconLeft = iconLeft;
        this.badgeImage = badgeImage;
        this.iconRight = iconRight;
        this.iconExtra = iconExtra;
        this.loadingView = loadingView;
        this.footerLoadingView = footerLoadingView;
        this.refreshLayout = refreshLayout;
        this.recyclerList = recyclerList;
        this.svgaTop = svgaTop;
        this.svgaBottom = svgaBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.tagText = tagText;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }

    /**
     * The usual entry point. It passes whatever component DataBindingUtil has as its default,
     * which is null if none was set.
     */
    public static OioiLiveVideoListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object and forwarded unchanged. The layout is inflated into parent
     * and attached to it only when attachToRoot is true.
     */
    @Deprecated
    public static OioiLiveVideoListFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot,
            Object component
    ) {
        // The cast holds only while refresh_list produces a OioiLiveVideoListFragmentBinding subclass.
        return (OioiLiveVideoListFragmentBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.refresh_list, parent,
                attachToRoot, component);
    }
}
