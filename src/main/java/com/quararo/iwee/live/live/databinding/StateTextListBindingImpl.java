/*
 * Concrete binding for state_text_list. Nine child IDs map to slots 1 to 9, and mapBindings fills
 * a ten-slot array whose slot 0 is the root. The constructor passes slot 0 as rootLayout and casts
 * the others into the abstract class's order. No variables exist, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.stateview.StateTextView;

import live.LiveViewIds;

public class StateTextListBindingImpl extends StateTextListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are not in constructor order. list_image_first is slot 4 yet the third view argument,
     * and list_image_second is slot 2 yet the fourth. Change both sides together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.list_content_layout, 1);
        sViewsWithIds.put(LiveViewIds.list_image_second, 2);
        sViewsWithIds.put(LiveViewIds.list_count_text, 3);
        sViewsWithIds.put(LiveViewIds.list_image_first, 4);
        sViewsWithIds.put(LiveViewIds.list_action_text, 5);
        sViewsWithIds.put(LiveViewIds.list_time_text, 6);
        sViewsWithIds.put(LiveViewIds.list_subtitle_text, 7);
        sViewsWithIds.put(LiveViewIds.list_state_text, 8);
        sViewsWithIds.put(LiveViewIds.list_title_text, 9);
    }

    /**
     * -1 keeps a rebind pending until executeBindings first clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public StateTextListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    public StateTextListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 doubles as rootLayout, so there is no separate root field. Its tag is cleared
        // after mapping, and the binding is then attached to root.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2], (TextView) bindings[9], (StateTextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[6]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
