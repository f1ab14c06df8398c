/*
 * Serves as the abstract data-binding base for the card item layout. The constructor passes the
 * component, root and field count to ViewDataBinding and stores sixteen views in public final
 * fields that screens read directly. CardItemBindingImpl supplies those views from the bindings
 * array that mapBindings builds.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final ConstraintLayout contentLayout;

    public final ShapeableImageView avatarImage;

    public final UiKitSVGAImageView svgaImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView nameText;

    public final TextView countText;

    public final TextView timeText;

    public final TextView descText;

    /**
     * UiKitResTextView here and UiKitSVGAImageView above are exact types. The subclass casts its
     * slots to them, so a layout that uses another view class there fails with ClassCastException
     * at construction.
     */
    public final UiKitResTextView resTextView;

    public final View dividerTop;

    public final View dividerBottom;

    public final FrameLayout containerFrame;

    /**
     * Views are matched by position, so a subclass must pass them in this exact order.
     * _localFieldCount is the number of observed fields, and CardItemBindingImpl passes 0.
     */
    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView leftImage, ImageView rightImage,
            ConstraintLayout contentLayout, ShapeableImageView avatarImage,
            UiKitSVGAImageView svgaImage, TextView titleText, TextView subtitleText,
            TextView nameText, TextView countText, TextView timeText, TextView descText,
            UiKitResTextView resTextView, View dividerTop, View dividerBottom,
            FrameLayout containerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.svgaImage = svgaImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.countText = countText;
        this.timeText = timeText;
        this.descText = descText;
        this.resTextView = resTextView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.containerFrame = containerFrame;
    }
}
