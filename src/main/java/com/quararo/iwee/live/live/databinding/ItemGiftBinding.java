/*
 * Wraps an inflated gift item whose root is a ConstraintLayout; bind looks up the image and title
 * by id and throws when either is missing.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import res.ViewIds;

public final class ItemGiftBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * bind sets this to the same object as rootView.
     */
    public final ConstraintLayout innerRoot;

    public final ShapeableImageView avatarImage;

    public final TextView titleText;

    public ItemGiftBinding(ConstraintLayout rootView, ConstraintLayout innerRoot, ShapeableImageView avatarImage, TextView titleText) {
        this.rootView = rootView;
        this.innerRoot = innerRoot;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGiftBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // holds the id of the view being looked up, reported if it is missing
        int id = ViewIds.avatar;
        // The image is looked up first; id moves on to the title only once the image is found.
        ShapeableImageView ivImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivImage != null) {
            id = ViewIds.titleText;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemGiftBinding(root, root, ivImage, title);
            }
        }

        // id holds the id of the first lookup that failed, e.g. ViewIds.avatar if the image is
        // missing, whatever the title lookup would have found, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
