/*
 * Binds a layout holding an icon and a caption text. bind looks up each view by id under the given
 * root and builds the binding from them, or throws naming the first id it could not find.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    public ImageTextBinding(@NonNull ConstraintLayout root
            , @NonNull ImageView imageView
            , @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.captionIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.captionText;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // rootView itself must be a ConstraintLayout; any other type makes this cast
                    // throw a ClassCastException.
                    return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView
                    );
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the int id into its resource name, so the message names the
        // missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
