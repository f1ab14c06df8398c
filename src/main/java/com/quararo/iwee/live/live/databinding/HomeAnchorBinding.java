/*
 * Declares the typed view holder for the home anchor layout, exposing twenty-one views as public
 * final fields set once in the constructor. Callers get an instance through inflate, which
 * inflates the home_anchor layout via the data binding library and casts the binding it produces,
 * and HomeAnchorBindingImpl fills the fields from its mapped view array.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.makeup.view.FuBeautyControlView;
import com.quararo.iwee.live.ui.anchorBox.HomeAnchorBoxView;

public abstract class HomeAnchorBinding extends ViewDataBinding {

    public final HomeAnchorBoxView anchorBoxView;
    public final Group anchorGroup;
    public final FuBeautyControlView beautyControlView;
    public final ImageButton closeButton;
    public final ImageView coverImage;
    public final TextView countText;
    public final ConstraintLayout rootLayout;
    public final View spacerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView tipText;
    public final FrameLayout flowContainer;
    public final View footerView;

    /**
     * Parameters are positional and ordered differently from the field declarations; a subclass
     * must pass views in exactly this order, because several share a type (four ImageViews in a
     * row, then six TextViews in a row) and a swap would compile but bind the wrong view.
     */
    public HomeAnchorBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView coverImage,
            ConstraintLayout rootLayout,
            FrameLayout flowContainer,
            FuBeautyControlView beautyControlView,
            Group anchorGroup,
            ImageButton closeButton,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            TextView titleText,
            TextView subtitleText,
            TextView nameText,
            TextView countText,
            TextView statusText,
            TextView tipText,
            View spacerView,
            HomeAnchorBoxView anchorBoxView,
            View footerView
    ) {
        // localFieldCount tells the base class how many observable fields to track; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.flowContainer = flowContainer;
        this.beautyControlView = beautyControlView;
        this.anchorGroup = anchorGroup;
        this.closeButton = closeButton;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.countText = countText;
        this.statusText = statusText;
        this.tipText = tipText;
        this.spacerView = spacerView;
        this.anchorBoxView = anchorBoxView;
        this.footerView = footerView;
    }

    /**
     * Delegates to the four-argument overload with the default component from DataBindingUtil;
     * attachToRoot has the same meaning as in LayoutInflater.inflate, adding the inflated root to
     * parent when true.
     */
    public static HomeAnchorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeAnchorBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot,
            Object component
    ) {
        // The cast holds only if home_anchor inflates to a HomeAnchorBinding; any other binding
        // class throws ClassCastException here.
        return (HomeAnchorBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.home_anchor, parent,
                attachToRoot, component);
    }
}
