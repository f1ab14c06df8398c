/*
 * Holds typed references for a layout whose ConstraintLayout root contains a ViewFlipper. bind()
 * casts the root, looks the flipper up by id, and either builds the binding or throws
 * NullPointerException naming the missing id.
 */
package com.core.common.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BindingViewIds;

/**
 * Binding class for flipper layout views.
 */
public final class FlipperLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutContainer;
    public final ViewFlipper viewFlipper;

    public FlipperLayoutBinding(ConstraintLayout root, ConstraintLayout container, ViewFlipper flipper) {
        this.rootView = root;
        this.layoutContainer = container;
        this.viewFlipper = flipper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FlipperLayoutBinding bind(View view) {
        ConstraintLayout root = (ConstraintLayout) view;
        int id = BindingViewIds.view_flipper;
        ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
        if (flipper != null) {
            // The root is passed as both rootView and layoutContainer, so in a binding made here
            // the two fields refer to the same view.
            return new FlipperLayoutBinding(root, root, flipper);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
