/*
 * Abstract data binding for a layout holding one image inside a ConstraintLayout. Its constructor
 * passes the component, root and count on to the base class and keeps both views in final fields.
 */
package com.member.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    public ImageOnlyBinding(final Object component, final View root, final int stubIndex,
            final ConstraintLayout rootLayout, final ImageView imageView) {
        super(component, root, stubIndex);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
}
