/*
 * Exposes the avatar image and the two text views of an image-and-text item layout through public
 * fields. Static inflate methods build the layout through inflateInternal.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids.LayoutIds;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public final TextView descriptionText;
    public final TextView nameText;

    /**
     * textView fills nameText and textView2 fills descriptionText, the reverse of their
     * declaration order.
     */
    public ImageTextItemBinding(Object obj, View view, int i, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.avatarImage = shapeableImageView;
        this.nameText = textView;
        this.descriptionText = textView2;
    }

    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast holds only if the layout's binding class extends this one. A z of true attaches
        // the row to viewGroup.
        return (ImageTextItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.layoutImageTextItem, viewGroup, z, obj);
    }
}
