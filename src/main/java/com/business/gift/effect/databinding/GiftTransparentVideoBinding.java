/*
 * Abstract data-binding base for a layout with one GiftTransparentVideoView. The constructor
 * passes the component, root view and i to ViewDataBinding and stores the video view in the final
 * video field.
 */
package com.business.gift.effect.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;

public abstract class GiftTransparentVideoBinding extends ViewDataBinding {
    public final GiftTransparentVideoView video;

    public GiftTransparentVideoBinding(Object bindingComponent, View view, int i, GiftTransparentVideoView giftTransparentVideoView) {
        super(bindingComponent, view, i);
        this.video = giftTransparentVideoView;
    }
}
