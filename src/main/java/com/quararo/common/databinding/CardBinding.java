/*
 * Gives typed access to the views of the RoomLayouts.card layout. A subclass supplies each view to
 * the constructor. inflate creates the binding through ViewDataBinding.inflateInternal and returns
 * it as a CardBinding.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import room.RoomLayouts;

public abstract class CardBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout imageLayout;

    public final ConstraintLayout actionLayout;

    public final ConstraintLayout bottomLayout;

    public final ImageView coverImage;

    public final TextView captionText;

    /**
     * Views arrive in the same order as the fields below and are only stored; localFieldCount goes
     * to ViewDataBinding unchanged.
     */
    public CardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout contentLayout,
            ConstraintLayout imageLayout,
            ConstraintLayout actionLayout,
            ConstraintLayout bottomLayout,
            ImageView coverImage,
            TextView captionText) {

        super(bindingComponent, root, localFieldCount);

        this.contentLayout = contentLayout;
        this.imageLayout = imageLayout;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.coverImage = coverImage;
        this.captionText = captionText;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component set through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding created for RoomLayouts.card is a CardBinding;
        // otherwise it throws ClassCastException.
        return (CardBinding) inflateInternal(inflater, RoomLayouts.card, parent, attachToParent, bindingComponent);
    }
}
