/*
 * Abstract data-binding holder for the avatar text layout. It exposes eight view references as
 * public final fields, which a concrete subclass supplies to the constructor after mapping the
 * inflated view tree. Callers use inflate, which forwards to inflateInternal with the default
 * binding component. inflateInternal asks ViewDataBinding to inflate LayoutIds.avatarText and
 * casts the result to this type. No binding variables or observable state are declared here.
 */
package com.quararo.login.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LayoutIds;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 头像文本布局绑定类。
 */
public abstract class AvatarTextBinding extends ViewDataBinding {
    // 标题文字。
    public final StateTextView titleText;

    // 次标题文字。
    public final StateTextView subtitleText;

    // 内容约束布局。
    public final ConstraintLayout contentLayout;

    // 操作区域布局。
    public final LinearLayout actionLayout;

    // 头像图片。
    public final ShapeableImageView avatarImage;

    // 用户名称文字。
    public final TextView nameText;

    // 时间文字。
    public final TextView timeText;

    // 数量文字。
    public final TextView countText;

    /**
     * 创建头像文本绑定类。
     */
    public AvatarTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            StateTextView titleText,
            StateTextView subtitleText,
            ConstraintLayout contentLayout,
            LinearLayout actionLayout,
            ShapeableImageView avatarImage,
            TextView nameText,
            TextView timeText,
            TextView countText) {
        // The base class records the component, the root and the number of observable local fields
        // before the view fields are set; the implementation passes 0.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

    // 填充并绑定头像文本布局。
    public static AvatarTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component comes from DataBindingUtil and is shared process-wide; it is null
        // unless one was set there.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    // 填充并绑定头像文本布局，已弃用。
    @Deprecated
    public static AvatarTextBinding inflateInternal(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // If the binding created for LayoutIds.avatarText is not a subclass of this type, the cast
        // throws ClassCastException.
        return (AvatarTextBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.avatarText,
                parent,
                attachToParent,
                component);
    }
}
