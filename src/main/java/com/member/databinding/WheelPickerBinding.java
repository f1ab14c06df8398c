/*
 * Gives typed access to a wheel picker layout: an inner ConstraintLayout, a left and a right text
 * and a WheelView, under a ConstraintLayout root. inflate builds the layout and passes it to bind;
 * bind finds the children in the order pickerLayout, leftText, rightText, wheelView and throws a
 * NullPointerException naming the first absent id, so a returned binding holds all five views.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WheelPickerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout inside the root, distinct from rootLayout, which is the root view itself.
     */
    public final ConstraintLayout pickerLayout;
    public final TextView leftText;
    public final TextView rightText;
    public final WheelView wheelView;

    public WheelPickerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, WheelView wheelView) {
        this.rootLayout = constraintLayout;
        this.pickerLayout = constraintLayout2;
        this.leftText = textView;
        this.rightText = textView2;
        this.wheelView = wheelView;
    }

    public static WheelPickerBinding bind(View view) {
        int id = ViewIds.pickerLayout;
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) child;
            id = ViewIds.leftText;
            child = ViewBindings.findChildViewById(view, id);
            if (child != null) {
                TextView textView = (TextView) child;
                id = ViewIds.rightText;
                child = ViewBindings.findChildViewById(view, id);
                if (child != null) {
                    TextView textView2 = (TextView) child;
                    id = ViewIds.wheelView;
                    child = ViewBindings.findChildViewById(view, id);
                    if (child != null) {
                        // child here holds the wheel view and is cast on the spot; the earlier
                        // children were cast into locals before child was reused.
                        return new WheelPickerBinding((ConstraintLayout) view, constraintLayout, textView, textView2, (WheelView) child);
                    }
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static WheelPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached; addView attaches
        // only on request, and bind runs either way.
        View inflate = layoutInflater.inflate(LayoutIds.wheelPicker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
