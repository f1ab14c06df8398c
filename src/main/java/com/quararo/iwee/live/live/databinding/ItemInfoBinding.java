/*
 * Binds an already inflated info item view by looking up four required children and returning them
 * as typed fields, with the root cast to ConstraintLayout. Unlike the data binding classes beside
 * it, it uses plain ViewBinding, so there is no tag and no rebind cycle, only lookups.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import live.LiveViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInfoBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    public ItemInfoBinding(final ConstraintLayout root, final ImageView icon, final TextView titleText, final TextView subtitleText, final View divider) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    
    public static ItemInfoBinding bind(final View view) {
        // id1 always holds the id of the view currently being looked up, so when a lookup returns
        // null the exception names the first missing view. For example, if icon and title are
        // found but subtitle is not, the message names info_subtitle.
        int id1 = LiveViewIds.info_icon;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id1);
        if (icon != null) {
            id1 = LiveViewIds.info_title;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(view, id1);
            if (titleText != null) {
                id1 = LiveViewIds.info_subtitle;
                final TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id1);
                if (subtitleText != null) {
                    id1 = LiveViewIds.info_divider;
                    final View divider = ViewBindings.findChildViewById(view, id1);
                    if (divider != null) {
                        // This cast throws ClassCastException if the view passed in is not a
                        // ConstraintLayout.
                        return new ItemInfoBinding((ConstraintLayout) view, icon, titleText, subtitleText, divider);
                    }
                }
            }
        }
        final String name = view.getResources().getResourceName(id1);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
