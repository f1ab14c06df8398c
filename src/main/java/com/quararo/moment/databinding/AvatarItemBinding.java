/*
 * Abstract binding for the avatar_item layout, holding its avatar image and nickname text. The
 * inflate methods create it from that layout; the views reach the fields through the constructor.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.moment.LayoutIds;

public abstract class AvatarItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView memberNick;

    /**
     * The views arrive already found; this constructor only stores them.
     */
    public AvatarItemBinding(Object bindingComponent, View root, int localFieldCount
        , ShapeableImageView avatar
        , TextView memberNick
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.memberNick = memberNick;
    }


    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates LayoutIds.avatar_item through ViewDataBinding; the result is cast to this type.
        return (AvatarItemBinding) inflateInternal(inflater, LayoutIds.avatar_item
                    , root
                    , attachToRoot
                    , component
        );
    }

}
