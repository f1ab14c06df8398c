/*
 * Typed view holder for the recycler_list layout. It keeps eleven views, including a header
 * ConstraintLayout and a RecyclerView, in public final fields set once by the constructor. The
 * three-argument inflate supplies the default DataBindingComponent and delegates to the
 * four-argument one. That one has ViewDataBinding.inflateInternal inflate the layout and build the
 * binding for it.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout headerLayout;

    public final ImageView coverImage;

    public final RecyclerView recyclerView;

    public final ShapeableImageView avatarImage;

    public final Space spacer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView nameText;

    public final TextView countText;

    public final TextView timeText;

    /**
     * A subclass must pass views in this order, because each parameter is stored into the
     * same-named field. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout headerLayout, ImageView coverImage,
            RecyclerView recyclerView, ShapeableImageView avatarImage, Space spacer,
            TextView titleText, TextView subtitleText, TextView nameText, TextView countText,
            TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.countText = countText;
        this.timeText = timeText;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is attached to root only when attachToRoot is true. The generic result is
        // cast to RecyclerListBinding on return, so a binding of another class for this layout
        // throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.recycler_list, root, attachToRoot, component);
    }

}
