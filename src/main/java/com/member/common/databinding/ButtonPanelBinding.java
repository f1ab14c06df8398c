/*
 * Abstract data binding for the button_panel layout with nine typed views: three buttons, a
 * content area with icon, title and message, and two guidelines. inflate uses the default binding
 * component and hands off to inflateInternal. That call inflates the layout and returns the
 * library's binding object for it, cast to this type.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.member.Layout;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    public static ButtonPanelBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent) {
        // getDefaultComponent() supplies the component; only a caller of the deprecated overload
        // can pass its own.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonPanelBinding inflateWithComponent(final LayoutInflater inflater, final ViewGroup root,
            boolean attachToParent, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, Layout.button_panel, root, attachToParent, component);
    }

    public ButtonPanelBinding(final Object component, final View root, final int stubIndex,
            final Button leftButton, final Button middleButton, final Button rightButton, final ConstraintLayout contentLayout,
            final ImageView iconImage, final Guideline startGuideline, final Guideline endGuideline, final TextView titleText,
            final TextView messageText) {
        // stubIndex goes to the base constructor as its third argument, the count of observed
        // local fields.
        super(component, root, stubIndex);
        // Each view is stored once here in a final field, so a binding keeps the same views for
        // its whole life.
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public final Button leftButton;
    public final Button middleButton;
    public final Button rightButton;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextView titleText;
    public final TextView messageText;
}
