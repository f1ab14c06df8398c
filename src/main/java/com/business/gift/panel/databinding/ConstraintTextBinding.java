/*
 * Wraps an inflated constraint-layout view and exposes its title text and divider as typed fields.
 * inflate builds the view from the layout, optionally attaches it, then hands it to bind. bind
 * looks up each required child by id and either builds the binding or fails with the resource name
 * of the first child not found.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final View dividerView;

    public ConstraintTextBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText,
        @NonNull View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintTextBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToRoot
    ) {
        // The view is inflated unattached and added afterwards, so the returned view is the layout
        // root rather than the parent; parent is required when attachToRoot is true.
        View view = inflater.inflate(GiftPanelLayouts.constraintTextLayout, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View view) {
        // id always holds the last id looked up, so the error below names the failed child; a
        // found title with a missing divider reports the divider id.
        int id;
        id = ViewIds.constraintTitleId;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.constraintDividerId;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                // The root view itself is cast, so the layout root must be a ConstraintLayout.
                return new ConstraintTextBinding(
                    (ConstraintLayout) view,
                    titleText,
                    dividerView
                );
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
