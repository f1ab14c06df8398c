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

/**
 * Data-binding base for the live-room layout, which holds two constraint roots, icons, panels, a
 * loading view, seat containers and a warning text.
 */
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
     * Parameters are positional, and the body shows how each one maps to a field.
     */
    public LiveRoomLayoutBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, UiKitLoadingView uiKitLoadingView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextView textView) {
        super(obj, view, localFieldCount);
        // The first layout parameter becomes contentRoot and the second becomes overlayRoot.
        this.contentRoot = constraintLayout;
        this.overlayRoot = constraintLayout2;
        // Of the nine image views, the first is the crown icon, the next seven are icon1 to icon7,
        // and the last is the top icon.
        this.crownIcon = imageView;
        this.icon1 = imageView2;
        this.icon2 = imageView3;
        this.icon3 = imageView4;
        this.icon4 = imageView5;
        this.icon5 = imageView6;
        this.icon6 = imageView7;
        this.icon7 = imageView8;
        this.topIcon = imageView9;
        this.panelA = linearLayout;
        this.panelB = linearLayout2;
        this.panelC = linearLayout3;
        this.panelD = linearLayout4;
        this.loadingView = uiKitLoadingView;
        // The five relative layouts fill seatLayout1 to seatLayout5 in order.
        this.seatLayout1 = relativeLayout;
        this.seatLayout2 = relativeLayout2;
        this.seatLayout3 = relativeLayout3;
        this.seatLayout4 = relativeLayout4;
        this.seatLayout5 = relativeLayout5;
        this.warningText = textView;
    }

    /**
     * Inflates using the default binding component.
     */
    public static LiveRoomLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveRoomLayoutBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast holds only while the live-room layout is generated with this binding type.
        return (LiveRoomLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.liveRoom, viewGroup, attachToParent, obj);
    }
}
