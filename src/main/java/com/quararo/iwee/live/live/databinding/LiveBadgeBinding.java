/*
 * Holds direct references to the views of a badge layout whose root is a ConstraintLayout
 * containing a ShapeableImageView. The static bind method is the shown way to build one. It looks
 * the image up under the given root and either returns a binding or throws an exception that names
 * the resource of the missing view.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.live.ViewIds;

public final class LiveBadgeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    public final ShapeableImageView badgeImage;
    public LiveBadgeBinding(ConstraintLayout rootLayout, ConstraintLayout container,
        ShapeableImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.badgeImage = badgeImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root view is used twice, as container and as rootLayout, so both fields point to the
     * same object. A root that is not a ConstraintLayout fails the cast with ClassCastException
     * before any child lookup happens.
     */
    public static LiveBadgeBinding bind(View rootView) {
        int id;
        // Leaves the block with the id of the view that is not found.
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = ViewIds.badgeImage;
            ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            return new LiveBadgeBinding((ConstraintLayout) rootView, container, badgeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
