/*
 * View binding for a layout whose only view is a ShapeableImageView, so rootView and imageView are
 * the same object. inflate loads the layout, adds it to the parent when asked, and passes it to
 * bind. bind casts the root to build the binding, so it throws ClassCastException for any other
 * root type.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararo.swipe.SwipeLayouts;

public final class ShapeImageBinding implements androidx.viewbinding.ViewBinding {
    public final com.google.android.material.imageview.ShapeableImageView rootView;

    public final com.google.android.material.imageview.ShapeableImageView imageView;

    public ShapeImageBinding(
            com.google.android.material.imageview.ShapeableImageView rootView,
            com.google.android.material.imageview.ShapeableImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public com.google.android.material.imageview.ShapeableImageView getRoot() {
        return rootView;
    }

    public static ShapeImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // LayoutInflater with attach set to true would return the parent instead; false keeps root
        // as the layout's own view, which is the view bind needs.
        View root = inflater.inflate(SwipeLayouts.layout_swipe_shape_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShapeImageBinding bind(View rootView) {
        // A null root becomes a NullPointerException naming the parameter, rather than a failure
        // inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        com.google.android.material.imageview.ShapeableImageView imageView =
                (com.google.android.material.imageview.ShapeableImageView) rootView;
        return new ShapeImageBinding((com.google.android.material.imageview.ShapeableImageView) rootView,
				imageView);
    }
}
