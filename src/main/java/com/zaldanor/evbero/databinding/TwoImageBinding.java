/*
 * Wraps a layout with a ConstraintLayout root and two ImageViews. bind looks up
 * ViewIds.startImage, then ViewIds.endImage, stores them as firstImage and secondImage, and throws
 * a NullPointerException naming the first id it could not resolve.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;

public final class TwoImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    public TwoImageBinding(@NonNull ConstraintLayout root
            , @NonNull ImageView firstImage
            , @NonNull ImageView secondImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoImageBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the failure message can name it; with startImage
        // present but endImage absent, the message names endImage.
        int id;
        missingId:
        {
            id = ViewIds.startImage;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = ViewIds.endImage;
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    // rootView is cast to ConstraintLayout only here, so another root type throws
                    // ClassCastException after both images are found.
                    return new TwoImageBinding((ConstraintLayout) rootView, firstImage, secondImage
                    );
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
