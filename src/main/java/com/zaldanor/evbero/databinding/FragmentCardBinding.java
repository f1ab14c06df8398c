/*
 * Base binding for a card layout that exposes two constraint layouts, a card view, an image, a
 * progress bar, a state text view, two text views and a divider view. Static inflate methods
 * inflate LayoutIds.fragmentCard through ViewDataBinding and cast the result;
 * FragmentCardImplBinding supplies the concrete views.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import app.resource.LayoutIds;

public abstract class FragmentCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final StateTextView stateText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;
    /**
     * Stores each view as received after handing the component, root and local field count to
     * ViewDataBinding.
     */
    public FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , CardView cardView
        , ImageView imageView
        , ProgressBar progressBar
        , StateTextView stateText
        , TextView titleText
        , TextView subtitleText
        , View dividerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.stateText = stateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }
    /**
     * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
     */
    public static FragmentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Casts the inflated binding to this type, which fails if LayoutIds.fragmentCard is bound
        // to an unrelated class.
        return (FragmentCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentCard, parent, attachToParent, component);
    }
}
