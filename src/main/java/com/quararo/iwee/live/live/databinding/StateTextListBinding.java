/*
 * Abstract data binding for the state_text_list layout: a root and a content ConstraintLayout, two
 * images, five TextViews and a StateTextView. StateTextListBindingImpl maps the views and supplies
 * them, and the static methods inflate the layout via ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import live.LiveLayouts;

public abstract class StateTextListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView titleText;
    public final StateTextView stateText;
    public final TextView subtitleText;
    public final TextView actionText;
    public final TextView countText;
    public final TextView timeText;

    /**
     * Positional arguments are stored unchanged. Five share the TextView type, so only the order
     * in the subclass's super call decides which text view each field gets.
     */
    public StateTextListBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout rootLayout, final ConstraintLayout contentLayout, final ImageView imageFirst, final ImageView imageSecond, final TextView titleText, final StateTextView stateText, final TextView subtitleText, final TextView actionText, final TextView countText, final TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.stateText = stateText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.countText = countText;
        this.timeText = timeText;
    }

    /**
     * Uses the default component from DataBindingUtil. With attachToParent true, the view is added
     * to parent.
     */
    public static StateTextListBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StateTextListBinding inflateInternal(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, LiveLayouts.state_text_list, parent, attachToParent, component);
    }

}
