/*
 * Binds the title-bar layout to its six views, with no variables or expressions. mapBindings fills
 * a six-slot array: slot 0 is the root and slots 1 to 5 come from viewIdsByIndex. The
 * three-argument constructor casts each slot into a TitleBarBinding field. dirtyFlags is the only
 * state: invalidateAll sets it and requests a rebind, and executeBindings just clears it.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.UiKitTitleBar;

public class TitleBarBindingImpl extends TitleBarBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsByIndex;
    static {
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(resources.ViewIds.title_bar, 1);
        viewIdsByIndex.put(resources.ViewIds.title_svga_image, 2);
        // The guideline also gets a slot, so it can be reached as a field even though it draws
        // nothing.
        viewIdsByIndex.put(resources.ViewIds.title_guideline, 3);
        viewIdsByIndex.put(resources.ViewIds.title_left_text, 4);
        viewIdsByIndex.put(resources.ViewIds.title_right_text, 5);
    }

    // state
    public long dirtyFlags = -1L;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids registered above. The count must cover the highest slot
        // number, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsByIndex));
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
            // Reads under the same lock the writers use, so a concurrent invalidateAll is seen
            // either wholly before or wholly after this check.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[3]
            , (UiKitSVGAImageView) bindings[2]
            , (UiKitTitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Removes the tag that mapBindings relied on. setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // The layout declares no variables, so false tells callers the id was not accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
