/*
 * Holds fourteen typed view references for a list-style layout: a state-aware root, images, an
 * SVGA view, a recycler view and seven text views. The class is abstract and has no inflate or
 * bind, so instances come only from a subclass, which passes the views through the constructor.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class StateListBinding extends ViewDataBinding {

    public final StateConstraintLayout stateRoot;
    public final ShapeableImageView avatarView;
    public final ImageView imageBottom;
    public final ImageView imageTop;
    public final UiKitSVGAImageView svgaView;
    public final RecyclerView listView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView countText;
    public final TextView hintText;

    /**
     * Arguments follow this parameter order, not the field order above. A subclass that swaps two
     * views of the same type still compiles but binds the wrong views. Examples are imageTop and
     * imageBottom, or any two of the TextViews.
     */
    public StateListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            StateConstraintLayout stateRoot,
            ConstraintLayout rootLayout,
            ImageView imageTop,
            ImageView imageBottom,
            RecyclerView listView,
            ShapeableImageView avatarView,
            UiKitSVGAImageView svgaView,
            TextView titleText,
            TextView subtitleText,
            TextView nameText,
            TextView timeText,
            TextView countText,
            TextView tagText,
            TextView hintText
    ) {
        // The base binding is set up before any view field is assigned. localFieldCount sizes the
        // observable-field slots that the superclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.stateRoot = stateRoot;
        this.rootLayout = rootLayout;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.listView = listView;
        this.avatarView = avatarView;
        this.svgaView = svgaView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.tagText = tagText;
        this.hintText = hintText;
    }
}
