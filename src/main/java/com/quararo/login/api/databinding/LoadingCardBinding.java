/*
 * Abstract data-binding holder for the loading card layout. It exposes twenty-four view references
 * as public final fields, among them ConstraintLayout helpers (a Barrier and two Guidelines) and
 * custom UI-kit views for loading, link text and SVGA animation. A concrete subclass supplies
 * these after mapping the inflated view tree. inflate forwards to inflateInternal with the default
 * binding component, and inflateInternal asks ViewDataBinding to inflate LayoutIds.loadingCard and
 * casts the result to this type. No binding variables are declared, so the fields are the only
 * state added here.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LayoutIds;
import com.core.uikit.view.UiKitHrefTextView;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateRelativeLayout;

/**
 * 加载卡片布局绑定类。
 * 除去基础的 view，里面还包含了一些自定义的 view，例如 SVGA 动画视图。
 */
public abstract class LoadingCardBinding extends ViewDataBinding {
    // 布局屏障绑定。
    public final Barrier barrier;

    // 顶部布局。
    public final StateRelativeLayout topLayout;

    // 中部布局。
    public final StateRelativeLayout middleLayout;

    // 底部布局。
    public final StateRelativeLayout bottomLayout;

    // 底部区域布局。
    public final StateRelativeLayout footerLayout;

    // 第一个图标。
    public final ImageView iconOne;

    // 第二个图标。
    public final ImageView iconTwo;

    // 第三个图标。
    public final ImageView iconThree;

    // 第四个图标。
    public final ImageView iconFour;

    // 第五个图标。
    public final ImageView iconFive;

    // 中部内容布局。
    public final LinearLayout bodyLayout;

    // 加载视图。
    public final UiKitLoadingView loadingView;

    // 选择框。
    public final CheckBox selectBox;

    // 起始辅助线。
    public final Guideline startGuide;

    // 结束辅助线。
    public final Guideline endGuide;

    // 链接文字视图。
    public final UiKitHrefTextView hrefText;

    // 内容约束布局。
    public final ConstraintLayout contentLayout;

    // SVGA 动画视图。
    public final UiKitSVGAImageView svgaImage;

    // 角标图片。
    public final ImageView badgeImage;

    // 标题文字。
    public final TextView titleText;

    // 次标题文字。
    public final TextView subtitleText;

    // 价格文字。
    public final TextView priceText;

    // 提示文字。
    public final TextView noteText;

    // 操作文字。
    public final TextView actionText;

    /**
     * 创建加载卡片布局绑定类。
     */
    public LoadingCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Barrier barrier,
            StateRelativeLayout topLayout,
            StateRelativeLayout middleLayout,
            StateRelativeLayout bottomLayout,
            StateRelativeLayout footerLayout,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            LinearLayout bodyLayout,
            UiKitLoadingView loadingView,
            CheckBox selectBox,
            Guideline startGuide,
            Guideline endGuide,
            UiKitHrefTextView hrefText,
            ConstraintLayout contentLayout,
            UiKitSVGAImageView svgaImage,
            ImageView badgeImage,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView noteText,
            TextView actionText) {
        // The base class must be set up before the fields are set; localFieldCount is how many
        // observable fields it tracks, and the implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        // Barrier and Guideline only position other views inside the ConstraintLayout and draw
        // nothing, yet they are kept as fields like the visible views.
        this.barrier = barrier;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.bodyLayout = bodyLayout;
        this.loadingView = loadingView;
        this.selectBox = selectBox;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.hrefText = hrefText;
        // In the implementation this comes from slot 0, the layout root, so it is the same view as
        // the binding's root.
        this.contentLayout = contentLayout;
        // The SVGA view is a custom UI-kit type, so the inflated layout must declare that exact
        // class for the cast in the subclass to pass.
        this.svgaImage = svgaImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.actionText = actionText;
    }

    // 填充并绑定加载卡片布局。
    public static LoadingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's shared default component, which is null unless one was set there.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    // 填充并绑定加载卡片布局，已弃用。
    @Deprecated
    public static LoadingCardBinding inflateInternal(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // The result is cast to this type; if the binding made for LayoutIds.loadingCard is not a
        // subclass, ClassCastException is thrown.
        return (LoadingCardBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.loadingCard,
                parent,
                attachToParent,
                component);
    }
}
