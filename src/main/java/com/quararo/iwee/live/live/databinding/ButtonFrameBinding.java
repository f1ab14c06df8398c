/*
 * Holds typed references to a frame layout's container, image, text and action button views, so
 * callers use fields instead of looking the views up; ButtonFrameBindingImpl fills them from its
 * mapped view array.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonFrameBinding extends ViewDataBinding {

    public final Button actionButton;
    public final FrameLayout frameContainer;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Arguments are positional: a subclass must pass the views in this parameter order, which
     * differs from the field order above.
     */
    public ButtonFrameBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            FrameLayout frameContainer,
            ImageView imageView,
            TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.textView = textView;
    }
}
