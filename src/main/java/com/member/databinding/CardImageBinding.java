/*
 * Declares view references for the card image layout, which holds a root constraint layout, two
 * shapeable images, two plain images and an SVGA image view, all on top of the data-binding base
 * class. Callers obtain an instance through inflate, which hands creation to the data-binding
 * library for LayoutIds.cardImage and casts the result to this type.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardImageBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ShapeableImageView thumbImage;

    @NonNull
    public final UiKitSVGAImageView svgImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor takes the root layout first, but the subclass must pass each view in exactly
     * this parameter order, because every argument is stored in the field of the same name.
     */
    public CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ShapeableImageView coverImage, ImageView iconImage,
            ImageView badgeImage, ShapeableImageView thumbImage, UiKitSVGAImageView svgImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.thumbImage = thumbImage;
        this.svgImage = svgImage;
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so callers who have no component of their
        // own can inflate with three arguments.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.cardImage and returns the binding object that the
        // library registered for that layout; the cast only succeeds if that registered object
        // extends this class.
        return (CardImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardImage, root, attachToRoot, component);
    }
}
