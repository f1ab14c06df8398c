/*
 * Abstract binding that holds six views of the media_preview layout in final fields. A subclass
 * fills those fields through the constructor, using views mapped from the inflated layout. The
 * static inflate methods inflate the layout through inflateInternal with no parent attached.
 */
package com.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutRes;
import com.core.uikit.view.UiKitVideoView;

public abstract class VideoPagerBinding extends ViewDataBinding {

    public final UiKitVideoView videoView;
    public final ImageView thumbnail;
    public final RelativeLayout videoContainer;
    public final LinearLayout infoContainer;
    public final RelativeLayout bottomContainer;
    public final ViewPager pager;

    /**
     * Stores each view exactly as it is given; the subclass decides which view goes into which
     * field, and videoContainer may be the root itself.
     */
    public VideoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, UiKitVideoView videoView, ImageView thumbnail, RelativeLayout videoContainer, LinearLayout infoContainer, RelativeLayout bottomContainer, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.thumbnail = thumbnail;
        this.videoContainer = videoContainer;
        this.infoContainer = infoContainer;
        this.bottomContainer = bottomContainer;
        this.pager = pager;
    }

    public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the caller must add the returned root to a
        // view hierarchy itself.
        return inflateInternal(inflater, LayoutRes.media_preview, null, false, component);
    }
}
