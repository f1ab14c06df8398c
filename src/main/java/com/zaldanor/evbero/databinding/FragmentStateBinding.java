/*
 * Base binding for a state layout with two constraint layouts, a shapeable icon, a spacer, two
 * StateTextViews, three text views and a divider. Static inflate methods create it from
 * LayoutIds.fragmentState through ViewDataBinding and cast the result; the constructor stores the
 * views its subclass passes in.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;

public abstract class FragmentStateBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView iconImage;
    public final Space spacer;
    public final StateTextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final StateTextView actionText;
    public final TextView labelText;
    public final View dividerView;
    /**
     * Parameter order fixes which mapped view lands in which field, so the subclass argument list
     * must match it one for one.
     */
    public FragmentStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , ShapeableImageView iconImage
        , Space spacer
        , StateTextView primaryText
        , TextView secondaryText
        , TextView tertiaryText
        , StateTextView actionText
        , TextView labelText
        , View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.spacer = spacer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.actionText = actionText;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }
    /**
     * Supplies DataBindingUtil's default component and delegates to the overload below.
     */
    public static FragmentStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The inflated binding is cast to this type, so this throws ClassCastException if
        // LayoutIds.fragmentState is bound to another class.
        return (FragmentStateBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentState, parent, attachToParent, component);
    }
}
