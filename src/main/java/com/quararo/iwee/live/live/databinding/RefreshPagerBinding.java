/*
 * Abstract data binding for the refresh_view_pager layout: a refresh container around a
 * ViewPager2, an image, two loading views, an SVGA view, and title and subtitle text.
 * RefreshPagerBindingImpl extracts these views and passes them to the constructor. The static
 * methods inflate the layout through ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;

import live.LiveLayouts;

public abstract class RefreshPagerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    /**
     * Two fields share the UiKitLoadingView type, so the constructor order alone decides which
     * view becomes loadingView and which becomes secondLoadingView.
     */
    public final UiKitLoadingView loadingView;
    public final UiKitLoadingView secondLoadingView;
    public final UiKitRefreshLayout refreshLayout;
    public final ViewPager2 viewPager;
    public final UiKitSVGAImageView svgaView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments are positional and stored unchanged. Swapping two of the same type, such as
     * titleText and subtitleText, would still compile but bind the wrong views.
     */
    public RefreshPagerBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ImageView imageView, final UiKitLoadingView loadingView, final UiKitLoadingView secondLoadingView, final UiKitRefreshLayout refreshLayout, final ViewPager2 viewPager, final UiKitSVGAImageView svgaView, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.secondLoadingView = secondLoadingView;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.svgaView = svgaView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Convenience form that supplies DataBindingUtil's default component. With attachToParent
     * true, the inflated view is added to parent.
     */
    public static RefreshPagerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component. The class returned is whichever
     * binding the data binding mapper associates with refresh_view_pager.
     */
    @Deprecated
    public static RefreshPagerBinding inflateInternal(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.refresh_view_pager, parent, attachToParent, component);
    }

}
