/*
 * Wraps the video player layout in typed references to its root frame, container, texture view and
 * overlay, so callers skip repeated view lookups. inflate builds the layout from
 * LayoutIds.videoPlayer, attaches it if asked, then passes the inflated root to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first id it
 * could not find. The object only holds view references; every piece of state lives in the views
 * themselves.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class VideoPlayerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;
    /**
     * Same object as rootView: bind passes the cast root for both parameters.
     */
    public final FrameLayout frame;

    public final TextureView textureView;
    public final FrameLayout overlay;

    public VideoPlayerBinding(FrameLayout rootView,
            FrameLayout container,
            FrameLayout frame,
            TextureView textureView,
            FrameLayout overlay) {
        this.rootView = rootView;
        this.container = container;
        this.frame = frame;

        this.textureView = textureView;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand makes the call return the
        // inflated root rather than the parent, which bind needs; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.videoPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static VideoPlayerBinding bind(View rootView) {
        // id always holds the last id tried, so the failure message names the missing view; e.g.
        // if the texture view is absent, id is still firstId when the loop of checks falls
        // through.
        int id;
        id = ViewIds.rootId;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // The root itself must be a FrameLayout, or this cast throws ClassCastException before
            // the remaining lookups run.
            FrameLayout frame = (FrameLayout) rootView;
            id = ViewIds.firstId;
            TextureView textureView = (TextureView) ViewBindings.findChildViewById(rootView, id);
            if (textureView != null) {
                id = ViewIds.secondId;
                FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                    return new VideoPlayerBinding(frame, container, frame,
                            textureView, overlay);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
