/*
 * Holds typed references to six views of a banner screen (a Banner, a background image, two
 * layouts and two plain views), so callers reach them without lookups; the subclass in this
 * package supplies them from a mapped bindings array.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class ActivityBannerBinding extends ViewDataBinding {
    public final Banner bannerView;
    public final ImageView backgroundImage;
    public final ConstraintLayout contentLayout;
    public final FrameLayout containerLayout;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Passes the component, root and local field count to ViewDataBinding unchanged and stores
     * each view exactly as given, without null checks.
     */
    public ActivityBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner bannerView
        , ImageView backgroundImage
        , ConstraintLayout contentLayout
        , FrameLayout containerLayout
        , View topDivider
        , View bottomDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
