/*
 * Base binding for an avatar layout, exposing its two constraint layouts, two images, a loading
 * view, two shapeable images and three text views. The static inflate methods inflate
 * LayoutIds.fragmentAvatar through ViewDataBinding and return the result as this type; the
 * constructor only stores the views it receives.
 */
package com.zaldanor.evbero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.LayoutIds;

public abstract class FragmentAvatarBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final ShapeableImageView avatarImage;
    public final ShapeableImageView badgeImage;
    public final TextView nameText;
    public final TextView levelText;
    public final TextView infoText;
    /**
     * Views are stored exactly as passed; the component, root and local field count go straight to
     * ViewDataBinding.
     */
    public FragmentAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout contentLayout
        , ImageView topImage
        , ImageView bottomImage
        , com.core.uikit.view.UiKitLoadingView loadingView
        , ShapeableImageView avatarImage
        , ShapeableImageView badgeImage
        , TextView nameText
        , TextView levelText
        , TextView infoText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.loadingView = loadingView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.infoText = infoText;
    }
    /**
     * Uses the default binding component from DataBindingUtil, then defers to the four-argument
     * overload.
     */
    public static FragmentAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The result is cast to this type, so the binding that inflateInternal produces for
        // LayoutIds.fragmentAvatar must be a subclass of it, or a ClassCastException is thrown.
        return (FragmentAvatarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentAvatar, parent, attachToParent, component);
    }
}
