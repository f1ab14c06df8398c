/*
 * Abstract data-binding base for a layout with one TransparentVideoView. The constructor forwards
 * to ViewDataBinding and stores that view in the final video field.
 */
package com.business.gift.effect.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.TransparentVideoView;

public abstract class TransparentVideoBinding extends ViewDataBinding {
    public final TransparentVideoView video;

    public TransparentVideoBinding(Object bindingComponent, View view, int i, TransparentVideoView transparentVideoView) {
        super(bindingComponent, view, i);
        this.video = transparentVideoView;
    }
}
