/*
 * Abstract data binding holding nine views of a gallery row: a check box, cover and play images, a
 * close icon, title and subtitle texts, a divider, a shadow and the container.
 */
package com.member.common.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GalleryItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final ImageView cover;
    public final View divider;
    public final ImageView play;
    public final View shadow;
    public final ImageView close;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The argument order differs from the field order: after checkBox and container come cover,
     * play, close, title, subtitle, divider and shadow, so callers must pass the views in this
     * order.
     */
    public GalleryItemBinding(Object obj, View root, int i, CheckBox checkBox, ConstraintLayout container, ImageView cover, ImageView play, ImageView close, TextView title, TextView subtitle, View divider, View shadow) {
        super(obj, root, i);
        this.checkBox = checkBox;
        this.container = container;
        this.cover = cover;
        this.play = play;
        this.close = close;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.shadow = shadow;
    }
}
