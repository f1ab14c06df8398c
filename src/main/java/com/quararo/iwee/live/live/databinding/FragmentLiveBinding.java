/*
 * Holds typed references to the views of the LayoutIds.fragmentLive layout: a banner, icons, text
 * labels, an anchor box, a loading view, a list with its refresh layout and an empty-state layout.
 * Views arrive only through the constructor, which a subclass such as FragmentRoomBinding calls
 * after mapping the layout. inflate picks the default binding component and hands off to
 * inflateWithComponent, which inflates the layout and casts the returned binding to this type.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.ui.anchorBox.HomeAnchorBoxView;
import com.youth.banner.Banner;

import res.LayoutIds;

public abstract class FragmentLiveBinding extends ViewDataBinding {

    public final Banner banner;

    public final ImageView iconCenter;

    public final ImageView iconLeft;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView countText;

    public final StateTextView tagText;

    public final TextView timeText;

    public final HomeAnchorBoxView anchorBox;

    public final UiKitLoadingView loadingView;

    public final EvbeRoGameBannerView gameBanner;

    public final RecyclerView recyclerView;

    public final UiKitRefreshLayout refreshLayout;

    public final RelativeLayout emptyLayout;

    public final TextView statusText;

    public final TextView titleText;

    /**
     * The parameters run in a different order from the fields: loadingView is sixth and anchorBox
     * last. Subclasses must follow this list, because swapping two TextView parameters would still
     * compile but point the fields at the wrong views.
     */
    public FragmentLiveBinding(Object bindingComponent, View root, int localFieldCount, Banner banner, ImageView iconCenter, ImageView iconLeft, ImageView iconOne, ImageView iconTwo, UiKitLoadingView loadingView, EvbeRoGameBannerView gameBanner, RecyclerView recyclerView, UiKitRefreshLayout refreshLayout, RelativeLayout emptyLayout, TextView countText, StateTextView tagText, TextView timeText, TextView statusText, TextView titleText, HomeAnchorBoxView anchorBox) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.iconCenter = iconCenter;
        this.iconLeft = iconLeft;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.countText = countText;
        this.tagText = tagText;
        this.timeText = timeText;
        this.anchorBox = anchorBox;
        this.loadingView = loadingView;
        this.gameBanner = gameBanner;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    public static FragmentLiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; inflateWithComponent is deprecated, so this is
        // the entry point to use.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding created for this layout is not a
        // FragmentLiveBinding.
        return (FragmentLiveBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentLive, root, attachToRoot, bindingComponent);
    }
}
