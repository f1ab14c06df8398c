/*
 * Declares typed, final references to the views of the sign layout, plus two static factories that
 * inflate that layout into a binding. The constructor stores each view in the field at the same
 * position, so a subclass must pass its views in exactly this order. The three-argument inflate
 * supplies the library's default component and forwards to the four-argument one. That one lets
 * the library inflate DcLayouts.fragmentSign and return the binding it creates.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.StrokeTextView;
import com.core.uikit.view.UiKitLoadingView;
import com.quararo.common.view.SignItemOtherView;
import com.quararo.common.view.SignItemView;

import live.room.DcLayouts;

/**
 * 签到页面绑定，把 SignItem 的布局节点封装为强类型引用。
 */
public abstract class FragmentSignBinding extends ViewDataBinding {
    /**
     * Public and final, assigned once in the constructor; itemOther is a different view type
     * placed between the third and fourth items.
     */
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutContent;
    public final SignItemView itemFirst;
    public final SignItemView itemSecond;
    public final SignItemView itemThird;
    public final SignItemOtherView itemOther;
    public final SignItemView itemFourth;
    public final SignItemView itemFifth;
    public final SignItemView itemSixth;
    public final ImageView imageLogo;
    public final ImageView imageAvatar;
    public final UiKitLoadingView loadingView;
    public final TextView textLabelOne;
    public final TextView textLabelTwo;
    public final StrokeTextView textTitle;

    /**
     * 按字段顺序传入各视图
     */
    public FragmentSignBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutRoot, ConstraintLayout layoutContent, SignItemView itemFirst, SignItemView itemSecond, SignItemView itemThird, SignItemOtherView itemOther, SignItemView itemFourth, SignItemView itemFifth, SignItemView itemSixth, ImageView imageLogo, ImageView imageAvatar, UiKitLoadingView loadingView, TextView textLabelOne, TextView textLabelTwo, StrokeTextView textTitle) {
        // localFieldCount goes straight to the superclass; the implementation passes 0.
        super(component, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemOther = itemOther;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.imageLogo = imageLogo;
        this.imageAvatar = imageAvatar;
        this.loadingView = loadingView;
        this.textLabelOne = textLabelOne;
        this.textLabelTwo = textLabelTwo;
        this.textTitle = textTitle;
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the library's default binding component, which may be null when none has been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding as FragmentSignBinding;
        // attachToParent follows the usual LayoutInflater rule, adding the root to parent only
        // when true.
        return ViewDataBinding.inflateInternal(
            inflater,
            DcLayouts.fragmentSign,
            parent,
            attachToParent,
            component
        );
    }
}
