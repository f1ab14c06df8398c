/*
 * Typed access to the card, container, cover and badge views. The class has no inflate method; in
 * this module, instances come from ItemCardBindingImpl, which DataBinderMapperImpl builds for the
 * live_small_preview layout.
 */
package com.quararo.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * 卡片布局绑定，负责暴露卡片外壳、封面和角标控件。
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public final CardView cardRoot;
    public final FrameLayout frameContainer;
    public final ImageView imageCover;
    public final ImageView imageBadge;

    /**
     * 构造函数按字段顺序缓存各 View 引用。
     */
    public ItemCardBinding(Object component, View root, int localFieldCount, CardView cardRoot, FrameLayout frameContainer, ImageView imageCover, ImageView imageBadge) {
        // The four views are stored in the order the parameters list them.
        super(component, root, localFieldCount);
        this.cardRoot = cardRoot;
        this.frameContainer = frameContainer;
        this.imageCover = imageCover;
        this.imageBadge = imageBadge;
    }
}
