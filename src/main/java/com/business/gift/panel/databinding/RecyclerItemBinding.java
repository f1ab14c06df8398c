/*
 * Binds a list item layout whose relative-layout root contains a divider, a recycler view and a
 * title text. inflate builds the view from the layout and delegates to bind. bind checks the
 * children in the order divider, recycler view, title, and returns a binding only when all three
 * exist; otherwise it throws with the resource name of the one that was missing.
 */
package com.business.gift.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.gift.GiftPanelLayouts;
import app.gift.ViewIds;

public final class RecyclerItemBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleText;
    /**
     * Refers to the same root view as rootLayout, because bind passes one cast root for both.
     */
    @NonNull public final RelativeLayout contentLayout;

    public RecyclerItemBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull View divider,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView titleText,
        @NonNull RelativeLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToRoot
    ) {
        // Inflated without attaching and then added manually, so the root passed to bind is the
        // item itself; parent is required when attachToRoot is true.
        View view = inflater.inflate(GiftPanelLayouts.recyclerItemLayout, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerItemBinding bind(@NonNull View view) {
        int id;
        id = ViewIds.dividerId;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = ViewIds.recyclerViewId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.recyclerTitleId;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // The cast happens only once every child is found, and the root must be a
                    // RelativeLayout.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    return new RecyclerItemBinding(
                        rootLayout,
                        divider,
                        recyclerView,
                        titleText,
                        rootLayout
                    );
                }
            }
        }
        // id keeps the id whose lookup failed, e.g. recyclerTitleId when divider and recycler view
        // exist but the title does not; getResourceName turns it into a readable name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
