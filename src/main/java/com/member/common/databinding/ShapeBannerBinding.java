/*
 * Declares the shape banner layout's view fields and the factories that inflate
 * Layout.shape_banner. inflate adds the default component and delegates to inflateWithComponent,
 * which passes everything to ViewDataBinding.inflateInternal. The binding created for the layout
 * then stores the eight views it receives.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.member.Layout;
import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.stateview.StateTextView;

public abstract class ShapeBannerBinding extends ViewDataBinding {

    public static ShapeBannerBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShapeBannerBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layout.shape_banner, root, attachToParent, component);
    }

    /**
     * Parameters are positional. ShapeBannerBindingImpl passes the Id.LeftImage view as leftImage
     * and the Id.RightImage view as rightImage, so the two ImageViews must keep this order.
     */
    public ShapeBannerBinding(final Object component, final View root, final int stubIndex,
            final ConstraintLayout topLayout, final ConstraintLayout bottomLayout, final ImageView leftImage, final ImageView rightImage,
            final UiKitSVGAImageView svgaView, final StateTextView stateText, final TextView titleText, final TextView subtitleText) {
        super(component, root, stubIndex);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.svgaView = svgaView;
        this.stateText = stateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * All eight fields are final and are set only in the constructor.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    /**
     * Stored as given; nothing here loads or plays content in it.
     */
    public final UiKitSVGAImageView svgaView;
    public final StateTextView stateText;
    public final TextView titleText;
    public final TextView subtitleText;
}
