/*
 * Abstract data-binding base holding a root ConstraintLayout, an image and a text label, all
 * handed in by a subclass and fixed for the binding's life.
 */
package com.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView labelText;

    /**
     * Takes the layout, the image and the text in that order, which differs from field order. obj
     * and i go to ViewDataBinding unchanged.
     */
    public ImageTextBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.labelText = textView;
    }
}
