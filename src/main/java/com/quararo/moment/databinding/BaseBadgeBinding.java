/*
 * Holds direct references to the four views of a badge layout, a constraint root with an image on
 * each side of a text label, so callers reach them without view lookups. A concrete subclass
 * supplies the views to the constructor.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBadgeBinding extends ViewDataBinding {

    public final ImageView rightImage;

    public final ConstraintLayout rootLayout;

    public final TextView labelText;

    public final ImageView leftImage;

    public BaseBadgeBinding(Object bindingComponent, View root,
         int localFieldCount, ConstraintLayout rootLayout, ImageView leftImage,
         ImageView rightImage, TextView labelText) {
        // The ViewDataBinding constructor must run before the final view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
    }

}
