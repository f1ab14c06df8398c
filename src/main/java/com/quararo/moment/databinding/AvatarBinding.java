/*
 * Abstract binding holding one ShapeableImageView as avatarImage; a subclass supplies that view to
 * the constructor, and ViewDataBinding does the rest.
 */
package com.quararo.moment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;
    public AvatarBinding(Object _bindingComponent, View root, int localFieldCount, 
        ShapeableImageView avatarImage) {
        super(_bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
    }

}
