/*
 * Binds the single swipe layout, a ConstraintLayout root holding one required child, to typed
 * fields. inflate creates the tree and bind looks up the child, throwing an exception named after
 * the missing id when the layout lacks it.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quararo.swipe.SwipeIds;
import com.quararo.swipe.SwipeLayouts;

import androidx.viewbinding.ViewBindings;

public final class SwipeSingleBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final View contentView;

    public SwipeSingleBinding(ConstraintLayout rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed for layout parameters only; the root is added to it by hand when
     * attachToParent is true, which requires a non-null parent.
     */
    public static SwipeSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(SwipeLayouts.layout_swipe_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeSingleBinding bind(View rootView) {
        // id holds the required view that could not be found
        int id;
        missingId: {
            id = SwipeIds.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new SwipeSingleBinding((ConstraintLayout) rootView, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
