/*
 * Declares the data-binding holder for the main swipe layout, with each view exposed as a public
 * final field that a subclass fills through the constructor. Several constructor parameters use
 * the view id names while the fields do not: liveView becomes livePreview, cardList becomes
 * recyclerView, stateContainer becomes stateView and svgaView becomes svgaMatch. inflate always
 * inflates without a parent, so the caller gets a detached root and must add it to a container
 * itself.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.UiKitWaveView;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.quararo.common.ui.LiveSmallPreviewView;
import com.quararo.swipe.SwipeLayouts;
import com.quararo.swipe.cardv2.CardRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Data-binding base for the main swipe screen; holds 32 views, including the root.
 */
public abstract class SwipeMainBinding extends ViewDataBinding {

    /**
     * Taken from slot 0 of the bindings array, which is the root view.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView backImage;

    public final ImageView shareImage;

    public final ImageView moreImage;

    public final ShapeableImageView coverImage;

    public final ImageView playImage;

    public final LiveSmallPreviewView livePreview;

    public final UiKitLoadingView loadingView;

    public final UiKitLoadingView refreshLoadingView;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final RelativeLayout actionLayout;

    public final CardRecyclerView recyclerView;

    public final UiKitWaveView waveView;

    public final MultiStateContainer stateView;

    public final UiKitSVGAImageView svgaMatch;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public final TextView nameText;

    public final View maskView;

    public final ViewFlipper viewFlipper;

    public final LinearLayout layoutEmpty;

    public final TextView tvEmptyDesc;

    public final LinearLayout layoutRandomMatch;

    public final TextView tvMatchTitle;

    public final ImageView ivAvatar;

    public final ImageView ivLike;

    public final ImageView ivDislike;

    public final ImageView ivGuide;

    public final LinearLayout layoutGuide;

    public final LinearLayout layoutPlaceholder;

    /**
     * The order of parameters must match the order in which SwipeMainBindingImpl casts its
     * bindings array, because every view is passed by position; a swap between two views of the
     * same type, such as titleText and subtitleText, would compile and silently exchange them.
     * _localFieldCount is forwarded to ViewDataBinding as is.
     */
    public SwipeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView backImage, ImageView shareImage,
            ImageView moreImage, ShapeableImageView coverImage, ImageView playImage,
            LiveSmallPreviewView liveView, UiKitLoadingView loadingView,
            UiKitLoadingView refreshLoadingView, RelativeLayout topLayout,
            RelativeLayout bottomLayout, RelativeLayout actionLayout, CardRecyclerView cardList,
            UiKitWaveView waveView, MultiStateContainer stateContainer, UiKitSVGAImageView svgaView,
            TextView titleText, TextView subtitleText, TextView countText, TextView nameText,
            View maskView, ViewFlipper viewFlipper, LinearLayout layoutEmpty, TextView tvEmptyDesc,
            LinearLayout layoutRandomMatch, TextView tvMatchTitle, ImageView ivAvatar, ImageView ivLike,
            ImageView ivDislike, ImageView ivGuide, LinearLayout layoutGuide, LinearLayout layoutPlaceholder) {
        // The super call must come first in Java; the view fields are then stored exactly as
        // given, with no null checks, so a null here stays null.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.moreImage = moreImage;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.livePreview = liveView;
        this.loadingView = loadingView;
        this.refreshLoadingView = refreshLoadingView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.recyclerView = cardList;
        this.waveView = waveView;
        this.stateView = stateContainer;
        this.svgaMatch = svgaView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.nameText = nameText;
        this.maskView = maskView;
        this.viewFlipper = viewFlipper;
        this.layoutEmpty = layoutEmpty;
        this.tvEmptyDesc = tvEmptyDesc;
        this.layoutRandomMatch = layoutRandomMatch;
        this.tvMatchTitle = tvMatchTitle;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivDislike = ivDislike;
        this.ivGuide = ivGuide;
        this.layoutGuide = layoutGuide;
        this.layoutPlaceholder = layoutPlaceholder;
    }

    /**
     * Passes DataBindingUtil's default component, so it behaves as the two-argument overload with
     * that component.
     */
    public static SwipeMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeMainBinding inflate(LayoutInflater inflater, Object component) {
        // Null root with attachToRoot false means the layout's root gets no layout parameters from
        // a parent; the result is cast from whatever binding the library builds for
        // layout_swipe_main.
        return (SwipeMainBinding)ViewDataBinding.inflateInternal(inflater, SwipeLayouts.layout_swipe_main, null, false, component);
    }
}
