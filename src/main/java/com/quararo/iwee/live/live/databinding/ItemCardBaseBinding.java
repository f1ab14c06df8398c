/*
 * Keeps typed references to the views of one card row: its root layout, avatar, title, subtitle
 * and divider. A subclass maps these from the inflated view tree and passes them to the
 * constructor, which only stores them. The inflate pair builds an instance from the item_card
 * layout, and the shorter one supplies the default binding component.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import res.LayoutIds;

public abstract class ItemCardBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ShapeableImageView avatar;

    public final TextView title;

    public final TextView subtitle;

    public final View divider;

    /**
     * The argument order must match the subclass's casts; LiveLayoutItemMsgBinding passes slot 4
     * as subtitle and slot 3 as divider.
     */
    public ItemCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ShapeableImageView avatar, TextView title, TextView subtitle, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    public static ItemCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_card, root, attachToRoot, component);
    }

}
