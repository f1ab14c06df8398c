/*
 * Abstract data binding for the live_room_banner layout, holding typed references to its 22 views.
 * These are layout and Group containers, images, two SVGA views, text views, a MagicIndicator, a
 * game banner view and a ViewPager. The constructor only stores the views a subclass hands it, and
 * the static methods inflate the layout through ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import live.LiveLayouts;

public abstract class LiveRoomBannerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Group fields are ConstraintLayout helpers: setting a Group's visibility shows or hides every
     * view it references at once, not just a single view.
     */
    public final Group groupFirst;
    public final Group groupSecond;
    public final ImageView backgroundImage;
    public final ShapeableImageView avatarImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;
    public final ImageView closeImage;
    public final LinearLayout infoLayout;
    public final ConstraintLayout bannerLayout;
    /**
     * The indicator and viewPager are separate views, and nothing here links them, so tab
     * selection and paging must be wired together by the caller.
     */
    public final MagicIndicator indicator;
    public final EvbeRoGameBannerView gameBannerView;
    public final UiKitSVGAImageView svgaFirst;
    public final UiKitSVGAImageView svgaSecond;
    public final TextView titleText;
    public final UiKitResTextView resText;
    public final TextView subtitleText;
    public final TextView countText;
    public final StateTextView stateText;
    public final View divider;
    public final ViewPager viewPager;

    /**
     * Every view argument is positional and stored as-is. Several share a type, such as four
     * ImageView, three TextView and three ConstraintLayout parameters. Swapping two of the same
     * type would still compile but bind the wrong views, so the subclass's super call must match
     * this order exactly.
     */
    public LiveRoomBannerBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ConstraintLayout contentLayout, final Group groupFirst, final Group groupSecond, final ImageView backgroundImage, final ShapeableImageView avatarImage, final ImageView badgeImage, final ImageView iconImage, final ImageView closeImage, final LinearLayout infoLayout, final ConstraintLayout bannerLayout, final MagicIndicator indicator, final EvbeRoGameBannerView gameBannerView, final UiKitSVGAImageView svgaFirst, final UiKitSVGAImageView svgaSecond, final TextView titleText, final UiKitResTextView resText, final TextView subtitleText, final TextView countText, final StateTextView stateText, final View divider, final ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.infoLayout = infoLayout;
        this.bannerLayout = bannerLayout;
        this.indicator = indicator;
        this.gameBannerView = gameBannerView;
        this.svgaFirst = svgaFirst;
        this.svgaSecond = svgaSecond;
        this.titleText = titleText;
        this.resText = resText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.stateText = stateText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Shortcut to inflateInternal using DataBindingUtil's default component, so callers need not
     * supply one.
     */
    public static LiveRoomBannerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that accepts an explicit component. The binding class returned is
     * whichever one the data binding mapper associates with live_room_banner.
     */
    @Deprecated
    public static LiveRoomBannerBinding inflateInternal(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.live_room_banner, root, attachToRoot, component);
    }

}
