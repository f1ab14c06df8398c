/*
 * Wraps an inflated banner item whose root is a ConstraintLayout; bind finds the image and title
 * by id and throws when either is absent.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public final class ItemBannerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * bind sets this to the same object as rootView.
     */
    public final ConstraintLayout innerRoot;

    public final ShapeableImageView avatarImage;

    public final TextView titleText;

    public ItemBannerBinding(ConstraintLayout rootView, ConstraintLayout innerRoot, ShapeableImageView avatarImage, TextView titleText) {
        this.rootView = rootView;
        this.innerRoot = innerRoot;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemBannerBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // holds the id of the view being looked up, reported if it is missing
        int id = ViewIds.avatar;
        // Lookups run in order, avatar first; id is reassigned only after the image is found.
        ShapeableImageView ivImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = ViewIds.titleText;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemBannerBinding(root, root, ivImage, title);
            }
        }

        // id names the first view not found: if the image exists but the title does not, id holds
        // ViewIds.titleText and the message reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
