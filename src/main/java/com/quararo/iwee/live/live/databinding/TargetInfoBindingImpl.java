/*
 * Binds the target-info layout to the views declared in TargetInfoBinding, with no variables or
 * expressions. The two-argument constructor walks the inflated tree with mapBindings, which fills
 * slot 0 with the root and slots 1 to 8 using viewIdsByIndex. The three-argument constructor then
 * casts those slots into the base fields. A single dirtyFlags word is the only state:
 * invalidateAll marks it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.stateview.StateTextView;
import com.live.api.view.TargetInfoView;

public class TargetInfoBindingImpl extends TargetInfoBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        // Each id maps to a slot in the bindings array. The three-argument constructor reads those
        // slot numbers back, so renumbering here must be matched there.
        viewIdsByIndex.put(resources.ViewIds.target_icon_image, 1);
        viewIdsByIndex.put(resources.ViewIds.target_info_view, 2);
        viewIdsByIndex.put(resources.ViewIds.target_container, 3);
        viewIdsByIndex.put(resources.ViewIds.target_back_button, 4);
        viewIdsByIndex.put(resources.ViewIds.target_title_text, 5);
        viewIdsByIndex.put(resources.ViewIds.target_state_text, 6);
        viewIdsByIndex.put(resources.ViewIds.target_close_button, 7);
        viewIdsByIndex.put(resources.ViewIds.target_loading_view, 8);
    }

    // state
    public long dirtyFlags = -1L;

    public TargetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slot 0 for the root plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsByIndex));
    }

    @Override
    public void executeBindings() {
        // Nothing to bind; only the dirty flags are cleared.
        synchronized(this) {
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

    public TargetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (UiKitLoadingView) bindings[8]
            , (TargetInfoView) bindings[2]
            , (StateTextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find the root, before setRootTag links this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one pass runs even though nothing is
        // bound.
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
        // No variables exist in this layout, so every id is reported as not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
