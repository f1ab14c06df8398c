/*
 * Holds typed references to the cover, avatar, loading indicator and VideoView of a video layout;
 * there are no inflate helpers here.
 */
package com.member.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;

public abstract class VideoViewBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView coverImage;
    public final UiKitLoadingView loading;
    public final VideoView videoView;

    /**
     * The parameters are stored in declaration order, with coverImage first and videoView last.
     */
    public VideoViewBinding(Object obj, View root, int i, ImageView coverImage, ImageView avatar, UiKitLoadingView loading, VideoView videoView) {
        super(obj, root, i);
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.loading = loading;
        this.videoView = videoView;
    }
}
