/*
 * Binds a card layout whose root is itself the card ConstraintLayout, plus two plain images, two
 * shape images and two texts. bind() runs nested null checks instead of a labelled block. When any
 * lookup returns null, control falls out of the nesting to the throw, where id still holds the id
 * of the failed lookup. Unlike the other bindings, the root is cast before any child is searched,
 * and every child lookup carries an explicit cast.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import app.resource.ViewIds;

public final class CardBinding implements ViewBinding {

    /**
     * Always the same object as layout, because bind() passes the root view for both arguments.
     */
    public final ConstraintLayout root;

    public final ConstraintLayout layout;
    public final ImageView firstImage;
    public final ShapeableImageView firstShapeImage;
    public final ImageView secondImage;
    public final ShapeableImageView secondShapeImage;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * Stores the references without checking them. Nothing here is annotated non-null, so a direct
     * caller could pass nulls that bind() would never produce.
     */
    public CardBinding(ConstraintLayout root, ConstraintLayout layout, ImageView firstImage, ShapeableImageView firstShapeImage, ImageView secondImage, ShapeableImageView secondShapeImage, TextView firstText, TextView secondText) {
        this.root = root;
        this.layout = layout;
        this.firstImage = firstImage;
        this.firstShapeImage = firstShapeImage;
        this.secondImage = secondImage;
        this.secondShapeImage = secondShapeImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardBinding bind(View view) {
        int id;
        // Cast happens first, so a root that is not a ConstraintLayout throws ClassCastException
        // before any child is checked.
        ConstraintLayout layout = (ConstraintLayout) view;
        id = ViewIds.cardFirstImage;
        // The explicit cast means a view of the wrong class with this id throws ClassCastException
        // here, not the missing-view error.
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = ViewIds.cardFirstShapeImage;
            ShapeableImageView firstShapeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (firstShapeImage != null) {
                id = ViewIds.cardSecondImage;
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (secondImage != null) {
                    id = ViewIds.cardSecondShapeImage;
                    ShapeableImageView secondShapeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (secondShapeImage != null) {
                        id = ViewIds.cardFirstText;
                        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (firstText != null) {
                            id = ViewIds.cardSecondText;
                            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (secondText != null) {
                                // Passing layout twice makes root and layout the same view.
                                return new CardBinding(layout, layout, firstImage, firstShapeImage, secondImage, secondShapeImage, firstText, secondText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if cardSecondImage is absent, id
        // is cardSecondImage and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
