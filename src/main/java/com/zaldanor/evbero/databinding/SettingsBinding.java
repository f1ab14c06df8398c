/*
 * Declares the data-binding view holder for the settings layout: five typed child references, set
 * once by the constructor. Its inflation entry points go through ViewDataBinding. Subclasses
 * supply the binding logic, and the static methods return whatever binding inflateInternal
 * produces for the layout, cast to this type.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.LayoutIds;

public abstract class SettingsBinding extends ViewDataBinding {

	public final TextView detailText;
	public final TextView subtitleText;
	public final TextView titleText;
	public final ConstraintLayout bottomLayout;
	public final ConstraintLayout topLayout;

	public SettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout topLayout, ConstraintLayout bottomLayout, TextView titleText, TextView subtitleText, TextView detailText) {
		super(bindingComponent, root, localFieldCount);
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
	}

	@Deprecated
	public static SettingsBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The cast fails if the binding created for the layout is not a SettingsBinding.
		return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.settingsLayout, root, attachToRoot, bindingComponent);
	}
	/**
	 * Supplies the app-wide default DataBindingComponent, which is null when none has been set.
	 */
	public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
