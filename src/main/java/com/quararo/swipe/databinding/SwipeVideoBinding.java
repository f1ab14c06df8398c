/*
 * Binds the swipe video layout, a CardView root around one required SampleCoverVideo, to typed
 * fields. inflate builds the tree and bind finds the video view, throwing an exception that names
 * the id if it is absent.
 */
package com.quararo.swipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.quararo.swipe.SwipeIds;
import com.quararo.swipe.SwipeLayouts;
import com.quararo.iwee.live.ui.liveSwipe.viewholder.SampleCoverVideo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeVideoBinding implements ViewBinding {
    public final CardView rootView;

    public final SampleCoverVideo videoView;

    public SwipeVideoBinding(CardView rootView, SampleCoverVideo videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflation uses parent only for layout parameters; the root is added by hand when
     * attachToParent is true, so parent must then be non-null.
     */
    public static SwipeVideoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(SwipeLayouts.layout_swipe_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeVideoBinding bind(View rootView) {
        // id holds the required view that could not be found
        int id;
        missingId: {
            id = SwipeIds.videoView;
            SampleCoverVideo videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only once the video view was found; the cast throws ClassCastException when
            // the root is not a CardView.
            return new SwipeVideoBinding((CardView) rootView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
