/*
 * Declares an abstract data-binding holder for a ShapeableImageView and a plain divider view. Both
 * are set once through the constructor by a subclass that found them.
 */
package com.member.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeCardBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final View dividerView;

    /**
     * The base class takes the component, root and observed-field count before the two views are
     * stored.
     */
    public ShapeCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.google.android.material.imageview.ShapeableImageView shapeImage, @NonNull View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.shapeImage = shapeImage;
        this.dividerView = dividerView;
    }
}
