/*
 * Exposes the views of a card layout as public final fields, so code holding the binding can set a
 * card's images, texts, status views and dividers directly. The constructor is its only behavior:
 * it passes the binding component, root view and local field count to ViewDataBinding, then stores
 * each view reference as given.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateConstraintLayout;
import com.core.uikit.view.stateview.StateTextView;

/**
 * Abstract, so it cannot be created directly; a subclass finds the views in the inflated root and
 * passes them to the constructor.
 */
public abstract class BaseCardBinding extends ViewDataBinding {

    public final StateTextView actionText;

    public final StateTextView nameText;

    public final StateConstraintLayout stateLayout;

    public final ImageView arrowImage;

    public final com.google.android.material.imageview.ShapeableImageView coverImage;

    public final TextView descText;

    public final View bottomDivider;

    public final FrameLayout frameContainer;

    public final ConstraintLayout containerLayout;

    public final TextView priceText;

    public final ImageView playIcon;

    public final StateTextView statusText;

    public final View topDivider;

    public final com.core.uikit.view.UiKitSVGAImageView svgaImage;

    public final TextView extraText;

    public final TextView countText;

    public final TextView timeText;

    /**
     * A ConstraintLayout Barrier draws nothing; other views are positioned against the outermost
     * edge of the views it references.
     */
    public final Barrier topBarrier;

    public final StateTextView tagText;

    public final com.google.android.material.imageview.ShapeableImageView thumbImage;

    /**
     * The parameter order differs from the field declaration order. Swapping two arguments of the
     * same type, such as the two ShapeableImageView or the several TextView parameters, still
     * compiles but binds the wrong view to a field.
     */
    public BaseCardBinding(Object bindingComponent, View root,
         int localFieldCount, Barrier topBarrier, ConstraintLayout containerLayout,
         StateConstraintLayout stateLayout, FrameLayout frameContainer,
         com.google.android.material.imageview.ShapeableImageView coverImage,
         ImageView playIcon,
         com.google.android.material.imageview.ShapeableImageView thumbImage, ImageView arrowImage,
         com.core.uikit.view.UiKitSVGAImageView svgaImage, StateTextView nameText, StateTextView statusText,
         TextView timeText, StateTextView tagText, TextView priceText,
         TextView countText, TextView descText, StateTextView actionText, TextView extraText,
         View topDivider, View bottomDivider) {
        // localFieldCount is the number of observable fields that ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.containerLayout = containerLayout;
        this.stateLayout = stateLayout;
        this.frameContainer = frameContainer;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.thumbImage = thumbImage;
        this.arrowImage = arrowImage;
        this.svgaImage = svgaImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.tagText = tagText;
        this.priceText = priceText;
        this.countText = countText;
        this.descText = descText;
        this.actionText = actionText;
        this.extraText = extraText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
