/*
 * Binds the text-card layout by finding each required child view by id and wrapping them, with the
 * root, in an immutable holder. bind checks the five children in a fixed order and stops at the
 * first one that is absent. The labelled block lets every failure share one error path that
 * reports the id last tried. getRoot returns the view the caller gave to bind.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView actionText;

    public TextCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
            @NonNull TextView descText, @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextCardBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. After a break it still names the view that was
        // not found.
        int id;
        missingId: {
            id = resources.ViewIds.text_card_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = resources.ViewIds.text_card_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = resources.ViewIds.text_card_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = resources.ViewIds.text_card_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = resources.ViewIds.text_card_action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast assumes rootView is itself a ConstraintLayout. Any other root type throws
            // ClassCastException here, not the missing-view error.
            return new TextCardBinding((ConstraintLayout) rootView, titleText, contentLayout,
                    subtitleText, descText, actionText);
        }
        // Turns the id into its full resource name. For example, a missing description view gives
        // a message ending in its package:id/text_card_desc name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
