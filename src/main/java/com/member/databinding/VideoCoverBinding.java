/*
 * Gives typed access to a video page's cover layout: cover image, play icon, overlay and the cover
 * video player, under a ConstraintLayout root. inflate builds the layout and hands it to bind,
 * which checks each child by id in nested steps and throws naming the first id it cannot find; the
 * constructor only stores what bind found.
 */
package com.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.member.common.view.SampleCoverVideo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCoverBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView coverImage;
    public final ImageView playIcon;
    /**
     * Kept as a plain View, so whatever view type sits under the overlay id is accepted.
     */
    public final View overlay;
    public final SampleCoverVideo videoPlayer;

    public VideoCoverBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, View view, SampleCoverVideo sampleCoverVideo) {
        this.rootLayout = constraintLayout;
        this.coverImage = imageView;
        this.playIcon = imageView2;
        this.overlay = view;
        this.videoPlayer = sampleCoverVideo;
    }

    public static VideoCoverBinding bind(View view) {
        // id is reassigned before each lookup, so when any nested check fails the error at the end
        // names that lookup.
        int id = ViewIds.coverImage;
        View child = ViewBindings.findChildViewById(view, id);
        if (child != null) {
            ImageView imageView = (ImageView) child;
            id = ViewIds.playIcon;
            child = ViewBindings.findChildViewById(view, id);
            if (child != null) {
                ImageView imageView2 = (ImageView) child;
                id = ViewIds.overlay;
                child = ViewBindings.findChildViewById(view, id);
                if (child != null) {
                    id = ViewIds.videoPlayer;
                    // A separate variable keeps child holding the overlay for the constructor
                    // call.
                    View videoView = ViewBindings.findChildViewById(view, id);
                    if (videoView != null) {
                        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) videoView;
                        // The root cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return new VideoCoverBinding((ConstraintLayout) view, imageView, imageView2, child, sampleCoverVideo);
                    }
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    public static VideoCoverBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it, while false keeps the
        // view detached until addView runs when attachToParent is true.
        View inflate = layoutInflater.inflate(LayoutIds.videoCover, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
