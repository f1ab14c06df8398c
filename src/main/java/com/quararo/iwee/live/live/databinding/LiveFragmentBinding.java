/*
 * Declares the typed view fields of the live room fragment layout and the static factories that
 * inflate that layout. The class is abstract: a concrete binding supplies the views through the
 * constructor, and inflate reaches that binding through inflateInternal with LayoutIds.liveRoom.
 * The three-argument inflate forwards to the four-argument one with the default binding component.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.ui.meldebex.MeldeBexView;
import com.quararo.iwee.live.view.MeldeBexGiftView;

import app.live.LayoutIds;

/**
 * Being abstract, it can only be built through a subclass constructor, which fills each final
 * field once.
 */
public abstract class LiveFragmentBinding extends ViewDataBinding {
    public final RelativeLayout infoLayout;
    public final FrameLayout coverFrame;
    public final FrameLayout contentFrame;
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final ImageView iconImage;
    public final MeldeBexView floatView;
    public final FrameLayout giftFrame;
    public final LinearLayout giftContainer;
    public final UiKitLoadingView loadingView;
    public final MeldeBexGiftView giftView;
    public final StateTextView statusText;
    public final TextView titleText;
    /**
     * The views arrive already found, and nothing here looks them up or checks them for null.
     * localFieldCount is passed on so the base class tracks that many observable fields.
     */
    public LiveFragmentBinding(Object _bindingComponent, View root, int localFieldCount, 
        RelativeLayout infoLayout, FrameLayout coverFrame, 
        FrameLayout contentFrame, ImageView coverImage, ImageView badgeImage, 
        ImageView iconImage, MeldeBexView floatView, 
        FrameLayout giftFrame, LinearLayout giftContainer, 
        UiKitLoadingView loadingView, MeldeBexGiftView giftView, 
        StateTextView statusText, TextView titleText) {
        super(_bindingComponent, root, localFieldCount);
        this.infoLayout = infoLayout;
        this.coverFrame = coverFrame;
        this.contentFrame = contentFrame;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.floatView = floatView;
        this.giftFrame = giftFrame;
        this.giftContainer = giftContainer;
        this.loadingView = loadingView;
        this.giftView = giftView;
        this.statusText = statusText;
        this.titleText = titleText;
    }


    public static LiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as the default component, which is null until one is
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates LayoutIds.liveRoom. The cast requires that layout to produce a LiveFragmentBinding.
     */
    @Deprecated
    public static LiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        // The component is typed as Object here and is handed to inflateInternal unchanged.
        return (LiveFragmentBinding) inflateInternal(inflater, LayoutIds.liveRoom, root, attachToRoot, _bindingComponent);
    }

}
