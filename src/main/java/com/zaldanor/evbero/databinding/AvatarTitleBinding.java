/*
 * Holds the views of a ConstraintLayout-rooted layout that has one ShapeableImageView and two
 * TextViews as required children. bind builds the holder only when all three are found; otherwise
 * it throws, naming the first one it could not find.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarTitleBinding implements ViewBinding {
    public final ShapeableImageView avatar;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    public AvatarTitleBinding(ConstraintLayout root, ShapeableImageView avatar, TextView titleText, TextView subtitleText) {
        this.rootView = root;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static AvatarTitleBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a null result it still holds the id that
        // failed, and the final throw reports that id.
        int id = ViewIds.avatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException.
                    return new AvatarTitleBinding((ConstraintLayout) rootView, avatar, titleText, subtitleText);
                }
            }
        }
        // Example: avatar and title are found but subtitle is not, so id equals
        // ViewIds.subtitleText and that resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
