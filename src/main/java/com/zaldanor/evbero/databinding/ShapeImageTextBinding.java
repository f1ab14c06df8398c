/*
 * View-binding holder pairing an avatar image with a title text under a ConstraintLayout root,
 * with bind as its factory for an already inflated view.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ViewIds;

public final class ShapeImageTextBinding implements ViewBinding {
    // root是该布局最父节点
    public final ConstraintLayout root;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;

    public ShapeImageTextBinding(ConstraintLayout root, ShapeableImageView avatarImage, TextView titleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The avatar is checked before the title, and id keeps the last id tried, so if both views are
     * absent the exception names avatarImage. When both exist, rootView must also be a
     * ConstraintLayout, or the cast throws ClassCastException.
     */
    public static ShapeImageTextBinding bind(View rootView) {
        int id;
        id = ViewIds.avatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = ViewIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new ShapeImageTextBinding((ConstraintLayout) rootView, avatarImage, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
