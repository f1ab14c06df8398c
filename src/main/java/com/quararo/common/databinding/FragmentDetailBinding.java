/*
 * Holds the views of the DcLayouts.fragmentDetail layout as final fields, so screens reach them
 * without lookups. The two inflate overloads differ only in the binding component: the short one
 * passes DataBindingUtil's default. Instances come from inflate or from a subclass, since the
 * class is abstract.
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

import live.room.DcLayouts;

/**
 * 详情页面绑定代码，暴露 Loading 视图、文字、图片及各容器的强类型 View。
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutBody;
    public final ConstraintLayout layoutFooter;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final UiKitLoadingView loadingView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final StrokeTextView textTitle;
    public final View viewDivider;

    /**
     * 构造函数，按字段顺序传入各视图。
     */
    public FragmentDetailBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutRoot, ConstraintLayout layoutBody, ConstraintLayout layoutFooter, ImageView imageOne, ImageView imageTwo, ImageView imageThree, UiKitLoadingView loadingView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, StrokeTextView textTitle, View viewDivider) {
        // ViewDataBinding uses localFieldCount to size its table of observed fields; the views are
        // then stored one by one.
        super(component, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutBody = layoutBody;
        this.layoutFooter = layoutFooter;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.loadingView = loadingView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textTitle = textTitle;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal is generic, so its result takes this method's return type with no
        // explicit cast. If the binding built for DcLayouts.fragmentDetail were another class, the
        // ClassCastException would surface here.
        return ViewDataBinding.inflateInternal(
            inflater,
            DcLayouts.fragmentDetail,
            parent,
            attachToParent,
            component
        );
    }
}
