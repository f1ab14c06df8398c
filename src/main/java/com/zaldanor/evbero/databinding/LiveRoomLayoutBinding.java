/*
 * Abstract data binding for the LayoutIds.liveRoom layout that exposes 22 of its views as final
 * fields. The concrete subclass is created by the data binding runtime through inflate or
 * inflateInternal. The two differ only in whether the default binding component is used.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;

import app.resource.LayoutIds;

public abstract class LiveRoomLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout contentRoot;
    public final ImageView crownIcon;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ConstraintLayout overlayRoot;
    public final LinearLayout panelA;
    public final LinearLayout panelB;
    public final LinearLayout panelC;
    public final LinearLayout panelD;
    public final UiKitLoadingView loadingView;
    public final RelativeLayout seatLayout1;
    public final RelativeLayout seatLayout2;
    public final RelativeLayout seatLayout3;
    public final RelativeLayout seatLayout4;
    public final RelativeLayout seatLayout5;
    public final ImageView topIcon;
    public final TextView warningText;

    /**
     * Parameters are positional and run contentRoot, overlayRoot, crownIcon, icon1 to icon7,
     * topIcon, the panels, loadingView, the seats and then warningText, which is not the field
     * order. Nine ImageViews, four LinearLayouts and five RelativeLayouts sit in runs of the same
     * type, so a swapped argument still compiles and binds the wrong view.
     */
    public LiveRoomLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentRoot, ConstraintLayout overlayRoot, ImageView crownIcon, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView topIcon, LinearLayout panelA, LinearLayout panelB, LinearLayout panelC, LinearLayout panelD, UiKitLoadingView loadingView, RelativeLayout seatLayout1, RelativeLayout seatLayout2, RelativeLayout seatLayout3, RelativeLayout seatLayout4, RelativeLayout seatLayout5, TextView warningText) {
        // ViewDataBinding keeps the binding component, the root view and the number of observed
        // local fields; this class stores only the views.
        super(bindingComponent, root, localFieldCount);
        this.contentRoot = contentRoot;
        this.overlayRoot = overlayRoot;
        this.crownIcon = crownIcon;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.topIcon = topIcon;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.loadingView = loadingView;
        this.seatLayout1 = seatLayout1;
        this.seatLayout2 = seatLayout2;
        this.seatLayout3 = seatLayout3;
        this.seatLayout4 = seatLayout4;
        this.seatLayout5 = seatLayout5;
        this.warningText = warningText;
    }

    public static LiveRoomLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set globally, or null
        // if none was set.
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveRoomLayoutBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The runtime chooses the binding class tied to LayoutIds.liveRoom, so the cast throws
        // ClassCastException unless that class extends LiveRoomLayoutBinding.
        return (LiveRoomLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.liveRoom, viewGroup, attachToParent, bindingComponent);
    }
}
