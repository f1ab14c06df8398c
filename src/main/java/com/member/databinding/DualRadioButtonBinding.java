/*
 * Wraps the dual radio button layout in a view binding. inflate always inflates without attaching,
 * adds the view to the parent when asked, and then goes through bind, which casts the root view to
 * a radio button and fills both fields from it.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import ids.LayoutIds;

public final class DualRadioButtonBinding implements ViewBinding {
    @NonNull
    public final AppCompatRadioButton radioButtonFirst;
    @NonNull
    public final AppCompatRadioButton radioButtonSecond;
    public DualRadioButtonBinding(@NonNull AppCompatRadioButton radioButtonFirst,
            @NonNull AppCompatRadioButton radioButtonSecond) {
        this.radioButtonFirst = radioButtonFirst;
        this.radioButtonSecond = radioButtonSecond;
    }
    @NonNull
    @Override
    public AppCompatRadioButton getRoot() {
        // The inflated root is itself the radio button, so it serves as the root.
        return radioButtonFirst;
    }
    @NonNull
    public static DualRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand afterwards. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.dualRadioButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DualRadioButtonBinding bind(@NonNull View rootView) {
        // Checked explicitly because the @NonNull annotation is not enforced at runtime. A root
        // that is not an AppCompatRadioButton fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new java.lang.NullPointerException(
                    "rootView");
        } else {
            AppCompatRadioButton radioButtonFirst = (AppCompatRadioButton) rootView;
            return new DualRadioButtonBinding((AppCompatRadioButton) rootView,radioButtonFirst
                    );
        }
    }
}
