/*
 * Abstract data binding for the shape_image layout: a ConstraintLayout and a frame holding avatar
 * and cover images, a badge, a state text, a name and a divider. inflate picks the default
 * component and reaches inflateInternal, which inflates the layout and returns its binding as this
 * type. The constructor keeps each view in a final field.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.member.Layout;
import com.core.uikit.view.stateview.StateTextView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {

    public static ShapeImageBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        // Here root is the parent to inflate into; the constructor's root parameter is the
        // inflated layout's own view.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShapeImageBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layout.shape_image, root, attachToParent, component);
    }

    public ShapeImageBinding(final Object component, final View root, final int stubIndex,
            final ConstraintLayout rootLayout, final FrameLayout frameLayout, final ShapeableImageView avatarImage, final ShapeableImageView coverImage,
            final ImageView badgeImage, final StateTextView stateText, final TextView nameText, final View divider) {
        // The third argument goes to the base class as its count of observed local fields.
        super(component, root, stubIndex);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.stateText = stateText;
        this.nameText = nameText;
        this.divider = divider;
    }

    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    /**
     * avatarImage and coverImage are both ShapeableImageView, and the constructor takes avatar
     * before cover, so swapping those two arguments would still compile.
     */
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView coverImage;
    public final ImageView badgeImage;
    public final StateTextView stateText;
    public final TextView nameText;
    public final View divider;
}
