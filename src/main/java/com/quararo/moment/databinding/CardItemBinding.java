/*
 * Declares the card item binding: four final view references (an image, two text views and a plain
 * view) that a subclass passes in once through the constructor, together with the binding
 * component, root and watched-field count that ViewDataBinding needs.
 */
package com.quararo.moment.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView tagsView;

    @NonNull
    public final View topicline;

    public CardItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView message
        , TextView tagsView
        , View topicline
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.message = message;
        this.tagsView = tagsView;
        this.topicline = topicline;
    }

}
