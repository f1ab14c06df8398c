/*
 * Abstract binding for the title-bar layout. It holds the root, a guideline, an SVGA image, the
 * title bar, and the left and right texts. A subclass supplies these views through the
 * constructor, and both static inflate methods obtain the instance through
 * ViewDataBinding.inflateInternal.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.UiKitTitleBar;

public abstract class TitleBarBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final Guideline guideline;

    public final UiKitSVGAImageView svgaImage;

    public final UiKitTitleBar titleBar;

    public final TextView leftText;

    public final TextView rightText;

    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Guideline guideline, UiKitSVGAImageView svgaImage,
            UiKitTitleBar titleBar, TextView leftText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.svgaImage = svgaImage;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which stays null unless one was set
        // globally.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so no layout params come from a
        // container. The caller must add the root wherever it is needed.
        return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.title_bar, null, false, component);
    }

}
