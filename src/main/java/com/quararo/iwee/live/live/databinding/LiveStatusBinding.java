/*
 * Base type for a data-bound status layout: a ConstraintLayout root with a header
 * ConstraintLayout, a Space, a StateTextView and a title TextView. The static inflate methods pass
 * LayoutIds.liveStatus to ViewDataBinding.inflateInternal and cast the result.
 * LiveStatusBindingImpl in this package supplies the field values through this constructor.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import app.live.LayoutIds;

public abstract class LiveStatusBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout headerLayout;
    public final Space spacer;
    public final StateTextView statusText;
    public final TextView titleText;
    /**
     * localFieldCount goes straight to ViewDataBinding. The subclass here passes 0 because it
     * observes no fields.
     */
    public LiveStatusBinding(Object _bindingComponent, View root, int localFieldCount, 
        ConstraintLayout rootLayout, ConstraintLayout headerLayout, 
        Space spacer, StateTextView statusText, 
        TextView titleText) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.spacer = spacer;
        this.statusText = statusText;
        this.titleText = titleText;
    }


    /**
     * Delegates with the default component from DataBindingUtil, so both overloads end in one
     * inflateInternal call.
     */
    public static LiveStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static LiveStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object _bindingComponent) {
        return (LiveStatusBinding) inflateInternal(inflater, LayoutIds.liveStatus, root, attachToRoot, _bindingComponent);
    }

}
