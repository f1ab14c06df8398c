/*
 * Maps a 17-slot layout into a FragmentLiveBinding and adds its own root ConstraintLayout field.
 * The static table gives each view id its slot. The array constructor casts the slots in the base
 * constructor's parameter order, keeps slot 0 as rootLayout, tags the root view with this binding
 * and invalidates it. mDirtyFlags, guarded by the instance lock, is -1 at creation, 1 after
 * invalidateAll and 0 after executeBindings, which has nothing else to do because no variables or
 * observable fields exist.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.common.partylive.EvbeRoGameBannerView;
import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.ui.anchorBox.HomeAnchorBoxView;
import com.youth.banner.Banner;

import res.ViewIds;

public class FragmentRoomBinding extends FragmentLiveBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, which mapBindings fills with the root layout.
     */
    public final ConstraintLayout rootLayout;

    static {
        // view id -> position in the bindings array
        sViewsWithIds.put(ViewIds.headerText, 1);
        sViewsWithIds.put(ViewIds.tagText, 2);
        sViewsWithIds.put(ViewIds.gameBanner, 3);
        sViewsWithIds.put(ViewIds.refreshLayout, 4);
        sViewsWithIds.put(ViewIds.recyclerView, 5);
        sViewsWithIds.put(ViewIds.banner, 6);
        sViewsWithIds.put(ViewIds.liveStatusText, 7);
        sViewsWithIds.put(ViewIds.timeText, 8);
        sViewsWithIds.put(ViewIds.anchorBox, 9);
        sViewsWithIds.put(ViewIds.loadingView, 10);
        sViewsWithIds.put(ViewIds.emptyLayout, 11);
        sViewsWithIds.put(ViewIds.iconCenter, 12);
        sViewsWithIds.put(ViewIds.iconLeft, 13);
        sViewsWithIds.put(ViewIds.liveIconOne, 14);
        sViewsWithIds.put(ViewIds.liveIconTwo, 15);
        sViewsWithIds.put(ViewIds.liveCountText, 16);
    }

    public FragmentRoomBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the largest slot, 16; adding an id at slot 17 means raising it to
        // 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the base parameter order, not slot order: bindings[1] (headerText id)
        // becomes titleText, bindings[7] (liveStatusText id) becomes statusText and bindings[16]
        // becomes countText.
        super(bindingComponent, root, 0, (Banner) bindings[6], (ImageView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (UiKitLoadingView) bindings[10], (EvbeRoGameBannerView) bindings[3], (RecyclerView) bindings[5], (UiKitRefreshLayout) bindings[4], (RelativeLayout) bindings[11], (TextView) bindings[16], (StateTextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (HomeAnchorBoxView) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, after rootLayout has been read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flag is reset under the lock.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes never request a rebind.
        return false;
    }
}
