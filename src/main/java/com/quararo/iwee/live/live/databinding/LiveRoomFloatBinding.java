/*
 * Concrete data binding for a floating live-room layout whose root is a RelativeLayout. A static
 * table maps 13 view IDs to slots 1 through 13. mapBindings fills a 14-slot array from the view
 * tree, with slot 0 as the root, and the three-argument constructor hands each slot to
 * LiveFragmentBinding in that class's parameter order. No variables or observable fields exist, so
 * the dirty flag only records whether a rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;
import com.quararo.iwee.live.ui.meldebex.MeldeBexView;
import com.quararo.iwee.live.view.MeldeBexGiftView;

import live.LiveViewIds;

public class LiveRoomFloatBinding extends LiveFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are array indexes read by the constructor below. For example,
     * float_frame_second is put at 12, so bindings[12] is cast to FrameLayout and passed as the
     * second view argument. Changing a slot here needs the matching change there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.float_content_frame, 1);
        sViewsWithIds.put(LiveViewIds.float_icon_first, 2);
        sViewsWithIds.put(LiveViewIds.float_icon_second, 3);
        sViewsWithIds.put(LiveViewIds.float_icon_third, 4);
        sViewsWithIds.put(LiveViewIds.float_root_layout, 5);
        sViewsWithIds.put(LiveViewIds.float_info_layout, 6);
        sViewsWithIds.put(LiveViewIds.float_loading, 7);
        sViewsWithIds.put(LiveViewIds.float_text, 8);
        sViewsWithIds.put(LiveViewIds.float_state_text, 9);
        sViewsWithIds.put(LiveViewIds.float_gift_view, 10);
        sViewsWithIds.put(LiveViewIds.float_frame_first, 11);
        sViewsWithIds.put(LiveViewIds.float_frame_second, 12);
        sViewsWithIds.put(LiveViewIds.float_view, 13);
    }

    public final RelativeLayout mRoot;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings.
     * invalidateAll sets it to 1, and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public LiveRoomFloatBinding(final DataBindingComponent bindingComponent, final View root) {
        // 14 slots are one for the root plus the 13 mapped IDs. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // The lock keeps writes to mDirtyFlags here and in invalidateAll from interleaving with
        // the read in hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public LiveRoomFloatBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each slot is cast to the type its position implies. A view whose class differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (FrameLayout) bindings[12], (FrameLayout) bindings[11], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2], (MeldeBexView) bindings[13], (FrameLayout) bindings[1], (LinearLayout) bindings[6], (UiKitLoadingView) bindings[7], (MeldeBexGiftView) bindings[10], (StateTextView) bindings[9], (TextView) bindings[8]);
        // Slot 0 holds the root. Its binding tag is cleared after mapping, and setRootTag stores
        // this binding on root so it can be looked up from the view later.
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
