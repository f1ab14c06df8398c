/*
 * Holds typed references to the video player item views: cover, avatar, mask, loading indicator
 * and player. It inflates the layout with no parent, so the caller must add the returned root to a
 * container and supply its layout params.
 */
package com.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.Layouts;

import com.core.uikit.view.UiKitLoadingView;
import com.member.common.view.SampleCoverVideo;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView coverImage;
    public final UiKitLoadingView loading;
    public final View mask;
    public final SampleCoverVideo videoPlayer;

    /**
     * The int goes to ViewDataBinding unchanged; the remaining parameters are stored in the order
     * they are declared.
     */
    public VideoPlayerBinding(Object obj, View root, int i, ImageView coverImage, ImageView avatar, View mask, UiKitLoadingView loading, SampleCoverVideo videoPlayer) {
        super(obj, root, i);
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.mask = mask;
        this.loading = loading;
        this.videoPlayer = videoPlayer;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoPlayerBinding inflateWithComponent(LayoutInflater inflater, Object obj) {
        // Passing a null root with false means the view is never attached and gets no parent
        // layout params; the cast relies on Layouts.videoPlayerItem being bound to this type.
        return (VideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.videoPlayerItem, null, false, obj);
    }
}
