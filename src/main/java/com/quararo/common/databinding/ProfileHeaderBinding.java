/*
 * Typed view access for the RoomLayouts.profileHeader layout: a state container, two layouts, a
 * ShapeableImageView avatar with a badge, and five texts. A subclass passes the views to the
 * constructor, which only stores them. The inflate overloads create the whole binding from the
 * layout.
 */
package com.quararo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import room.RoomLayouts;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final StateConstraintLayout stateLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    /**
     * ShapeableImageView takes its outline shape from its shape appearance, so the avatar's
     * corners come from styling rather than from the image.
     */
    public final ShapeableImageView avatar;

    public final ImageView badge;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView countText;

    public final TextView descText;

    public ProfileHeaderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            StateConstraintLayout stateLayout,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            ShapeableImageView avatar,
            ImageView badge,
            TextView titleText,
            TextView subtitleText,
            TextView timeText,
            TextView countText,
            TextView descText) {

        // ViewDataBinding keeps bindingComponent, root and localFieldCount; the views below are
        // stored untouched.
        super(bindingComponent, root, localFieldCount);

        this.stateLayout = stateLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;

        this.avatar = avatar;
        this.badge = badge;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.descText = descText;
    }

    public static ProfileHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // Passes DataBindingUtil's default component, so the layout is built the same way as any
        // other binding inflated without one.
        return inflate(
                inflater,
                parent,
                attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object bindingComponent) {

        // The cast to ProfileHeaderBinding assumes the runtime maps RoomLayouts.profileHeader to
        // this class. A parent is needed only when attachToParent is true.
        return (ProfileHeaderBinding) inflateInternal(
                inflater,
                RoomLayouts.profileHeader,
                parent,
                attachToParent,
                bindingComponent);
    }
}
