/*
 * Binds the video-cover layout to the twelve view fields of VideoCoverBinding, with no variables
 * or expressions. mapBindings walks the inflated tree into a twelve-slot array: slot 0 is the root
 * and slots 1 to 11 are assigned by viewIdsByIndex. The three-argument constructor casts each slot
 * in the order the base constructor expects. dirtyFlags is the only changing state. invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it, all under the instance
 * lock.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitWaveView;
import com.quararo.iwee.live.view.LiveVideoCoverVideo;
import com.google.android.material.imageview.ShapeableImageView;

public class VideoCoverBindingImpl extends VideoCoverBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(resources.ViewIds.video_info_layout, 1);
        viewIdsByIndex.put(resources.ViewIds.video_cover_video, 2);
        viewIdsByIndex.put(resources.ViewIds.video_shadow_image, 3);
        viewIdsByIndex.put(resources.ViewIds.video_cover_image, 4);
        viewIdsByIndex.put(resources.ViewIds.video_mask, 5);
        viewIdsByIndex.put(resources.ViewIds.video_wave_view, 6);
        viewIdsByIndex.put(resources.ViewIds.video_play_icon, 7);
        viewIdsByIndex.put(resources.ViewIds.video_avatar, 8);
        viewIdsByIndex.put(resources.ViewIds.video_back_button, 9);
        viewIdsByIndex.put(resources.ViewIds.video_title_text, 10);
        // The highest slot here, 11, is why 12 is passed to mapBindings below.
        viewIdsByIndex.put(resources.ViewIds.video_loading_view, 11);
    }

    // state
    public long dirtyFlags = -1L;

    public VideoCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdsByIndex));
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; only the dirty flags are cleared.
        synchronized(this) {
            // Clearing to zero is all a pass does. After any executeBindings, hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public VideoCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 9 (the back button id) comes second and slot 1 (the info layout) comes eleventh.
        // The mask slot is cast only to View.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageButton) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ShapeableImageView) bindings[8]
            , (View) bindings[5]
            , (UiKitWaveView) bindings[6]
            , (UiKitLoadingView) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (LiveVideoCoverVideo) bindings[2]
            );
        // Drops the root's binding tag after lookup. setRootTag then ties the root view to this
        // instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first rebind request triggers one executeBindings pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variable is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
