/*
 * Declares final references to a tip item's icon, two text views and divider, stored once by the
 * constructor in parameter order.
 */
package com.quararo.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * ItemTip 布局绑定，暴露图标、文字与分隔视图的引用。
 */
public abstract class ItemTipBinding extends ViewDataBinding {
    public final ImageView imageIcon;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final View viewDivider;

    /**
     * 构造函数，根据布局字段顺序缓存各个 View。
     */
    public ItemTipBinding(Object component, View root, int localFieldCount, ImageView imageIcon, TextView textTitle, TextView textSubtitle, View viewDivider) {
        // No root layout field is declared here; the implementation keeps its own layoutRoot.
        super(component, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.viewDivider = viewDivider;
    }
}
