/*
 * Holds final references to the five views of the sign item layout and inflates that layout
 * through the data-binding library. The three-argument inflate fills in the default binding
 * component and delegates to the four-argument form. That form inflates DcLayouts.itemSign and
 * returns the resulting binding.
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

import live.room.DcLayouts;

/**
 * 条目布局绑定，以强类型字段暴露布局中的子视图。
 */
public abstract class ItemSignBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutContent;
    public final ImageView imageIcon;
    public final StrokeTextView textTitle;
    public final TextView textSubtitle;

    /**
     * 按字段顺序保存各视图引用
     */
    public ItemSignBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutRoot, ConstraintLayout layoutContent, ImageView imageIcon, StrokeTextView textTitle, TextView textSubtitle) {
        // Views are stored by constructor position; the implementation passes slot 1 as layoutRoot
        // and slot 0 as layoutContent, so these names do not follow the slot order.
        super(component, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, the root takes layout params from parent but is not added to
        // it.
        return ViewDataBinding.inflateInternal(
            inflater,
            DcLayouts.itemSign,
            parent,
            attachToParent,
            component
        );
    }
}
