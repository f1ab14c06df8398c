/*
 * Declares a data-binding base for the marquee SVGA layout, with typed references to a root
 * ConstraintLayout, three ShapeableImageViews, a UiKitSVGAImageView, four text views and a
 * UiKitMarqueeView. Subclasses such as GameMarqueeBinding find the views and pass them to the
 * constructor. The static inflate methods create a binding from LayoutIds.marqueeSvgLayout through
 * ViewDataBinding.inflateInternal, by default with DataBindingUtil.getDefaultComponent().
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;

public abstract class MarqueeSvgBinding extends ViewDataBinding {
    /**
     * Kept as a typed ConstraintLayout apart from the plain View given to ViewDataBinding; the
     * constructor's root1 argument fills it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ShapeableImageView imageOne;
    @NonNull
    public final ShapeableImageView imageTwo;
    @NonNull
    public final ShapeableImageView imageThree;
    @NonNull
    public final UiKitSVGAImageView svgImage;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final UiKitMarqueeView marqueeView;

    /**
     * Arguments are stored in the order received. Several share a type, so callers must keep this
     * exact order; swapping two TextViews or ShapeableImageViews still compiles but binds the
     * wrong view.
     */
    public MarqueeSvgBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout root1
            , ShapeableImageView imageOne
            , ShapeableImageView imageTwo
            , ShapeableImageView imageThree
            , UiKitSVGAImageView svgImage
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour
            , UiKitMarqueeView marqueeView) {
        super(bindingComponent, root, localFieldCount
        );
        this.root = root1;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.svgImage = svgImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.marqueeView = marqueeView;
    }

    @NonNull
    public static MarqueeSvgBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // Uses the default component; the four-argument overload it delegates to is deprecated for
        // direct use.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MarqueeSvgBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // The cast holds only if inflateInternal yields a binding of this type for
        // marqueeSvgLayout.
        return (MarqueeSvgBinding) inflateInternal(inflater, LayoutIds.marqueeSvgLayout
                , root, attachToRoot, bindingComponent);
    }
}
