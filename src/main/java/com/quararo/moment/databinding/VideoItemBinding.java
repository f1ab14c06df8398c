/*
 * Declares an icon, a second icon and a video view for a data-binding layout. Its inflate methods
 * build the layout through ViewDataBinding and return a binding whose root is not attached to any
 * parent.
 */
package com.quararo.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.member.common.view.SampleCoverVideo;

import app.moment.LayoutIds;

public abstract class VideoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final SampleCoverVideo video;

    public VideoItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , ImageView icon2
        , SampleCoverVideo video
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.icon2 = icon2;
        this.video = video;
    }


    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the root comes back detached, so the caller must
        // add it to a container. The cast relies on the layout id resolving to a subclass of this
        // type.
        return (VideoItemBinding) inflateInternal(inflater, LayoutIds.video_item
                    , null
                    , false
                    , component
        );
    }

}
