/*
 * Base binding for a loading layout holding two constraint layouts, a linear list layout, a
 * loading view, an avatar image and seven text views. Static inflate methods create it from
 * LayoutIds.fragmentLoading via ViewDataBinding and cast the result; the concrete subclass maps
 * the views and passes them to the constructor, which only stores them.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout listLayout;
    public final UiKitLoadingView loadingView;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView actionText;
    public final TextView countText;
    public final TextView statusText;
    public final TextView footerText;
    /**
     * Takes its twelve views in a fixed order that the subclass must match argument by argument,
     * and stores them without checks.
     */
    public FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , LinearLayout listLayout
        , UiKitLoadingView loadingView
        , ShapeableImageView avatarImage
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , TextView actionText
        , TextView countText
        , TextView statusText
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.loadingView = loadingView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.countText = countText;
        this.statusText = statusText;
        this.footerText = footerText;
    }
    /**
     * Convenience overload that supplies DataBindingUtil's default component.
     */
    public static FragmentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates the layout into parent, attaching only when attachToParent is
        // true, and returns its binding; the cast needs that binding to extend this class.
        return (FragmentLoadingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentLoading, parent, attachToParent, component);
    }
}
