/*
 * Typed view holder for the profile_header layout. The constructor stores the 13 views a subclass
 * passes in into public final fields. The three-argument inflate passes the default
 * DataBindingComponent to the four-argument one, which has ViewDataBinding.inflateInternal inflate
 * the layout and build its binding. The fields are assigned once and never rebound.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final com.core.uikit.view.stateview.StateConstraintLayout rootLayout;

    public final android.widget.ImageView imageOne;

    public final android.widget.ImageView imageTwo;

    public final com.core.uikit.view.LinearGradientTextView gradientText;

    public final com.google.android.material.imageview.ShapeableImageView avatar;

    public final com.core.uikit.view.UiKitSVGAImageView svgaImage;

    public final android.widget.TextView nameText;

    public final android.widget.TextView levelText;

    public final android.widget.TextView ageText;

    public final android.widget.TextView genderText;

    public final android.widget.TextView countText;

    public final com.core.uikit.view.UiKitResTextView resText;

    public final android.view.View divider;

    /**
     * A subclass must pass views in exactly this parameter order, because each argument is stored
     * into the field of the same position. localFieldCount goes to ViewDataBinding as the number
     * of observable fields to track.
     */
    public ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, com.core.uikit.view.stateview.StateConstraintLayout rootLayout, android.widget.ImageView imageOne, android.widget.ImageView imageTwo, com.core.uikit.view.LinearGradientTextView gradientText, com.google.android.material.imageview.ShapeableImageView avatar, com.core.uikit.view.UiKitSVGAImageView svgaImage, android.widget.TextView nameText, android.widget.TextView levelText, android.widget.TextView ageText, android.widget.TextView genderText, android.widget.TextView countText, com.core.uikit.view.UiKitResTextView resText, android.view.View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.gradientText = gradientText;
        this.avatar = avatar;
        this.svgaImage = svgaImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.ageText = ageText;
        this.genderText = genderText;
        this.countText = countText;
        this.resText = resText;
        this.divider = divider;
    }

    /**
     * Uses whatever default component DataBindingUtil holds, which is null if none was set.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic, so its result is cast to ProfileHeaderBinding on return. If
        // the layout produces a binding of another class, this throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.profile_header, root, attachToRoot, component);
    }

}
