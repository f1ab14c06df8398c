/*
 * Holds the four child views of the button-text layout (a button, an icon, a title and a
 * description) as public fields, and inflates that layout through the data binding library.
 * Subclasses supply the views. The constructor only stores them: the button, then the image, then
 * the first text as title and the second text as description.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView descriptionText;

    public ButtonTextBinding(Object obj, View view, int i, Button button, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.actionButton = button;
        this.iconView = imageView;
        this.titleText = textView;
        this.descriptionText = textView2;
    }

    /**
     * obj is passed on as the binding component. The result is cast, so the binding registered for
     * this layout must be a ButtonTextBinding, or a ClassCastException follows.
     */
    @Deprecated
    public static ButtonTextBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (ButtonTextBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.buttonText, viewGroup, attachToParent, obj);
    }

    /**
     * Calls inflateInternal with the default component set in DataBindingUtil.
     */
    public static ButtonTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
