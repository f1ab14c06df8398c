/*
 * Stores a guideline and four included item bindings, two RoomInfoBinding and two CardItemBinding,
 * for a subclass to fill. The constructor only assigns them; IxlaZoVideoItemBinding reads them
 * right after super() to register and invalidate them, so none may be null there. The inflate pair
 * builds the live_guideline layout, and the shorter form uses the default binding component.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class LiveGuidelineBinding extends ViewDataBinding {

    public final Guideline guideline;

    public final RoomInfoBinding leftItem;

    public final CardItemBinding topItem;

    public final CardItemBinding bottomItem;

    public final RoomInfoBinding rightItem;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; IxlaZoVideoItemBinding passes 4.
     */
    public LiveGuidelineBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, RoomInfoBinding leftItem, CardItemBinding topItem, CardItemBinding bottomItem, RoomInfoBinding rightItem) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.leftItem = leftItem;
        this.topItem = topItem;
        this.bottomItem = bottomItem;
        this.rightItem = rightItem;
    }

    public static LiveGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveGuidelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.live_guideline, root, attachToRoot, component);
    }

}
