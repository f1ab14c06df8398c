/*
 * Builds a ButtonFrameBinding from an inflated root by mapping three id'd child views plus the
 * root into an array, then tracks rebind state in one flag word. The layout binds no variables and
 * observes no fields, so each rebind only clears the flag.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonFrameBindingImpl extends ButtonFrameBinding {
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, cast below to the
        // FrameLayout container, is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.frame_image_view, 1);
        sViewsWithIds.put(res.ViewIds.frame_text_view, 2);
        sViewsWithIds.put(res.ViewIds.frame_action_button, 3);
    }


    public ButtonFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the three listed ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ButtonFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Starts with all bits set; invalidateAll at the end of the constructor replaces it with
        // 1, marking one pending rebind.
        this.dirtyFlags = -1L;
        this.frameContainer.setTag(null);
        setRootTag(root);
        // requestRebind leads to executeBindings, which resets dirtyFlags to 0 so
        // hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Accepts no variable id, so every call reports false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
