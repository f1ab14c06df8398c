/*
 * Holds typed references to a ConstraintLayout root and five children (an avatar image, a
 * LinearLayout and three TextViews), built from a view that is already inflated. bind looks up
 * each required child in a fixed order and passes them all to the constructor. The fields are
 * final, so a binding keeps pointing at the same views once created.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import app.resource.ViewIds;

public final class HeaderBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ShapeableImageView avatarImage;
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView contentText;

    public HeaderBinding(ConstraintLayout root, ShapeableImageView avatarImage, LinearLayout container, TextView nameText, TextView timeText, TextView contentText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.container = container;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup is nested under the previous null check, and id is set just before each lookup,
     * so when control falls out of the nest id holds the first id not found. For example, if the
     * avatar and container exist but the name text does not, id is headerNameText at the throw.
     * The passed view must itself be a ConstraintLayout, or the cast in the return fails.
     */
    public static HeaderBinding bind(View view) {
        int id;
        id = ViewIds.headerAvatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = ViewIds.headerContainer;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ViewIds.headerNameText;
                TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    id = ViewIds.headerTimeText;
                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (timeText != null) {
                        id = ViewIds.headerContentText;
                        TextView contentText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (contentText != null) {
                            return new HeaderBinding((ConstraintLayout) view, avatarImage, container, nameText, timeText, contentText);
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
