/*
 * Binds a FrameLayout-rooted layout with two buttons and a divider, using view binding rather than
 * data binding. bind looks each child up by ID and casts it. inflate inflates the layout and then
 * calls bind, so both paths end in the same checks. The binding only stores view references and
 * has no update cycle.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualButtonBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button firstButton;
    public final Button secondButton;
    public final View divider;

    public DualButtonBinding(FrameLayout frameLayout, Button button, Button button2, View view) {
        this.rootView = frameLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.divider = view;
    }

    /**
     * Lookups run in this order: first button, second button, divider. They stop at the first
     * miss. id always holds the ID looked up last, so the exception names exactly the missing
     * view. The root itself must be a FrameLayout, or the cast at the end fails.
     */
    public static DualButtonBinding bind(View view) {
        int id = ViewIds.firstButton;
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            Button button = (Button) child;
            id = ViewIds.secondButton;
            child = ViewBindings.findChildViewById(view, id);
            if (child != null) {
                Button button2 = (Button) child;
                id = ViewIds.divider;
                child = ViewBindings.findChildViewById(view, id);
                if (child != null) {
                    return new DualButtonBinding((FrameLayout) view, button, button2, child);
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static DualButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached and added by hand when attachToParent is true. In that
        // case viewGroup must not be null, since addView is called on it.
        View inflate = layoutInflater.inflate(LayoutIds.dualButton, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
