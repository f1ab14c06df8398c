/*
 * Holds typed references to the views of the LayoutIds.fragmentHome layout, for subclasses that
 * map those views and pass them to the constructor. inflate takes DataBindingUtil's default
 * component and delegates to inflateWithComponent, which inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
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

import res.LayoutIds;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ImageView iconTwo;

    public final ImageView iconOne;

    public final ImageView logoImage;

    public final TextView subtitleText;

    public final TextView footerText;

    public final TextView titleText;

    public final TextView valueText;

    public final ConstraintLayout headerLayout;

    // The guide's close and help buttons; set by the concrete binding.
    public android.view.View closeButton;

    public android.view.View helpButton;

    /**
     * Parameter order differs from field order, with headerLayout first and valueText last, so
     * callers must pass views by this parameter list; ItemSettingBinding puts its root
     * ConstraintLayout in headerLayout.
     */
    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView logoImage, ImageView iconTwo, ImageView iconOne, TextView subtitleText, TextView titleText, TextView footerText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.iconTwo = iconTwo;
        this.iconOne = iconOne;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.headerLayout = headerLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form is the one to call, since inflateWithComponent is marked
        // deprecated.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // FragmentHomeBinding.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentHome, root, attachToRoot, bindingComponent);
    }
}
