/*
 * Declares final references to the six views of a state item layout; the constructor assigns them
 * once in parameter order, so a subclass must pass its cast views in that same order.
 */
package com.quararo.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

/**
 * ItemState 布局绑定，暴露图标、上下两行文字及状态视图。
 */
public abstract class ItemStateBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final ImageView imageIcon;
    public final StateTextView textState;
    public final TextView textTop;
    public final TextView textBottom;
    public final View viewDivider;

    /**
     * DataBinding 构造函数，按照 layout 中字段顺序缓存 View。
     */
    public ItemStateBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutRoot, ImageView imageIcon, StateTextView textState, TextView textTop, TextView textBottom, View viewDivider) {
        // localFieldCount goes only to the superclass; the implementation passes 0, so no
        // observable fields are tracked.
        super(component, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageIcon = imageIcon;
        this.textState = textState;
        this.textTop = textTop;
        this.textBottom = textBottom;
        this.viewDivider = viewDivider;
    }
}
