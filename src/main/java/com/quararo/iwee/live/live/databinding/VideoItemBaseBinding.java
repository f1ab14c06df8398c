/*
 * Holds typed references to the views of one video list item: cover, progress bar, avatar, badge,
 * title, subtitle, play icon, duration, view count, divider and a video player. The constructor
 * only stores the eleven views that a subclass such as LiveVideoListItemBinding maps by id and
 * passes in.
 */
package com.quararo.iwee.live.live.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.member.common.view.SampleCoverVideo;

public abstract class VideoItemBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView coverImage;

    public final ProgressBar progress;

    public final ShapeableImageView avatar;

    public final UiKitSVGAImageView svgaBadge;

    public final TextView title;

    public final TextView subtitle;

    public final android.widget.ImageView playIcon;

    public final TextView duration;

    public final TextView views;

    public final View divider;

    public final SampleCoverVideo videoPlayer;

    /**
     * Argument order is fixed; title, subtitle, duration and views are all TextView, so a swap
     * would compile but bind the wrong view.
     */
    public VideoItemBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView coverImage, ProgressBar progress, ShapeableImageView avatar, UiKitSVGAImageView svgaBadge, TextView title, TextView subtitle, android.widget.ImageView playIcon, TextView duration, TextView views, View divider, SampleCoverVideo videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.progress = progress;
        this.avatar = avatar;
        this.svgaBadge = svgaBadge;
        this.title = title;
        this.subtitle = subtitle;
        this.playIcon = playIcon;
        this.duration = duration;
        this.views = views;
        this.divider = divider;
        this.videoPlayer = videoPlayer;
    }

}
