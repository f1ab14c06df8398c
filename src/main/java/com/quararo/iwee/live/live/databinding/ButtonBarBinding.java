/*
 * Acts as a view binding for a bar with a close button and an icon. bind looks up each required
 * child by id under the given root, then wraps the two children and the root, cast to
 * ConstraintLayout, so callers reach the views through fields.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView iconImage;

    public ButtonBarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton closeButton, @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding the id that
        // was not found. The method returns only when both views are present.
        missingId: {
            id = resources.ViewIds.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = resources.ViewIds.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ButtonBarBinding((ConstraintLayout) rootView, closeButton, iconImage);
        }
        // Turns the absent id into its resource name for the error message, which is thrown as a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
