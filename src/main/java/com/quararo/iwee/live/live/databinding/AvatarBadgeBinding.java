/*
 * Holds an avatar image and a badge image for one layout; a subclass fills both from its mapped
 * views and passes them to the constructor, which only stores them. The three-argument inflate
 * passes the default binding component to the four-argument one, which inflates the avatar_badge
 * layout and returns its binding.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import res.LayoutIds;

public abstract class AvatarBadgeBinding extends ViewDataBinding {

    public final ShapeableImageView avatar;

    public final android.widget.ImageView badge;

    /**
     * Both views come from the subclass's binding array, and nothing here checks them for null.
     */
    public AvatarBadgeBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView avatar, android.widget.ImageView badge) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
    }

    public static AvatarBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarBadgeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.avatar_badge, root, attachToRoot, component);
    }

}
