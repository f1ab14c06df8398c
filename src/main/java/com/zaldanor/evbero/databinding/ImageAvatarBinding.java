/*
 * Holds the two required child image views of a ConstraintLayout-rooted layout, a plain ImageView
 * and a ShapeableImageView, which bind finds by id. If either one is absent, bind throws instead
 * of returning a partly filled holder.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageAvatarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView avatarImage;
    public final ImageView bgImage;

    public ImageAvatarBinding(ConstraintLayout root, ImageView bgImage, ShapeableImageView avatarImage) {
        this.rootView = root;
        this.bgImage = bgImage;
        this.avatarImage = avatarImage;
    }

    public static ImageAvatarBinding bind(View rootView) {
        // bgImage is checked first, so if both views are absent the error names bgImage.
        int id = ViewIds.bgImage;
        ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImage != null) {
            id = ViewIds.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                return new ImageAvatarBinding((ConstraintLayout) rootView, bgImage, avatarImage);
            }
        }
        // Reached only when a lookup returned null. id then holds that lookup's id, for example
        // ViewIds.avatarImage if only the avatar is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
