/*
 * Binds one video list row: a player, cover, progress bar, avatar, badge, texts, play icon and
 * divider, all found by id. The constructor maps 12 slots, passes slots 1 to 11 to
 * VideoItemBaseBinding in its parameter order, keeps slot 0 as rootLayout, tags the root and marks
 * itself dirty. No variables or observable fields exist, so the dirty flag is all the binding
 * state.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class LiveVideoListItemBinding extends VideoItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry gives the slot its id lands in, and the constructor's indexes must agree with
        // them.
        sViewsWithIds.put(ViewIds.video_item_player, 1);
        sViewsWithIds.put(ViewIds.video_item_progress, 2);
        sViewsWithIds.put(ViewIds.video_item_divider, 3);
        sViewsWithIds.put(ViewIds.avatar, 4);
        sViewsWithIds.put(ViewIds.video_item_subtitle, 5);
        sViewsWithIds.put(ViewIds.video_item_svga_badge, 6);
        sViewsWithIds.put(ViewIds.video_item_cover, 7);
        sViewsWithIds.put(ViewIds.video_item_views, 8);
        sViewsWithIds.put(ViewIds.video_item_duration, 9);
        sViewsWithIds.put(ViewIds.video_item_title, 10);
        sViewsWithIds.put(ViewIds.video_item_play_icon, 11);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public LiveVideoListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 and the 11 ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public LiveVideoListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the player at slot 1 is passed last, and the
        // cover at slot 7 first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.core.uikit.view.UiKitSVGAImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (com.member.common.view.SampleCoverVideo) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the row's root now that mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough to make hasPendingBindings true until executeBindings
            // resets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
