/*
 * Abstract binding for a video cover layout under a RelativeLayout root. The views are a back
 * button, cover, play and shadow images, an avatar, a mask, a wave view, a loading view, a title,
 * an info row and a LiveVideoCoverVideo player. There is no inflate or bind, so instances come
 * only from a subclass that passes all twelve views.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitWaveView;
import com.quararo.iwee.live.view.LiveVideoCoverVideo;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class VideoCoverBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final ImageButton backButton;

    public final ImageView coverImage;

    public final ImageView playIcon;

    public final ImageView shadowImage;

    public final ShapeableImageView avatarImage;

    public final View maskView;

    public final UiKitWaveView waveView;

    public final UiKitLoadingView loadingView;

    public final TextView titleText;

    public final LinearLayout infoLayout;

    public final LiveVideoCoverVideo videoView;

    /**
     * coverImage, playIcon and shadowImage share the ImageView type and sit next to each other. A
     * subclass passing them out of order compiles but binds the wrong views.
     */
    public VideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, ImageButton backButton, ImageView coverImage,
            ImageView playIcon, ImageView shadowImage, ShapeableImageView avatarImage, View maskView,
            UiKitWaveView waveView, UiKitLoadingView loadingView, TextView titleText,
            LinearLayout infoLayout, LiveVideoCoverVideo videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.shadowImage = shadowImage;
        this.avatarImage = avatarImage;
        this.maskView = maskView;
        this.waveView = waveView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.videoView = videoView;
    }
}
