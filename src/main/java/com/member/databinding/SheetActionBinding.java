/*
 * Holds the views of a sheet layout with a confirm button, a container and three texts, and
 * inflates that layout through the data binding library. The constructor stores its three TextView
 * arguments in order as titleText, subtitleText and messageText, so subclasses must pass the texts
 * in that order.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class SheetActionBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final ConstraintLayout container;
    public final TextView messageText;
    public final TextView subtitleText;
    public final TextView titleText;

    public SheetActionBinding(Object obj, View view, int i, Button button, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.confirmButton = button;
        this.container = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.messageText = textView3;
    }

    /**
     * The returned binding is cast, which holds only if the binding registered for this layout
     * extends SheetActionBinding. obj is the binding component.
     */
    @Deprecated
    public static SheetActionBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (SheetActionBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.sheetAction, viewGroup, attachToParent, obj);
    }

    /**
     * Calls inflateInternal with the default component set in DataBindingUtil.
     */
    public static SheetActionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
