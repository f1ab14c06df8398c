/*
 * Builds a ProgressItemBinding from an inflated root by mapping eight id'd views into a nine-slot
 * array and passing them to the base class, keeping the root itself in a separate field. Rebind
 * tracking is a single flag word: invalidateAll sets it to 1 and executeBindings clears it, having
 * no variables or observed fields to apply.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressItemBindingImpl extends ProgressItemBinding {
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.progress_root_layout, 1);
        sViewsWithIds.put(res.ViewIds.progress_bar, 2);
        sViewsWithIds.put(res.ViewIds.progress_value_text, 3);
        sViewsWithIds.put(res.ViewIds.progress_image_end, 4);
        sViewsWithIds.put(res.ViewIds.progress_subtitle_text, 5);
        sViewsWithIds.put(res.ViewIds.progress_content_layout, 6);
        sViewsWithIds.put(res.ViewIds.progress_image_start, 7);
        sViewsWithIds.put(res.ViewIds.progress_title_text, 8);
    }

    /**
     * Holds the layout's root from slot 0 of the mapped array; it is a different view from the
     * base rootLayout, which is the child with id progress_root_layout in slot 1.
     */
    public final ConstraintLayout rootLayout6;

    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the eight listed ids plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[7],
                (ImageView) bindings[4],
                (ProgressBar) bindings[2],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[5],
                (TextView) bindings[3]

        );
        this.dirtyFlags = -1L;
        // Assigned after the super call because Java requires the superclass constructor to run
        // first, and it must be set before setTag below dereferences it.
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind requested, so hasPendingBindings returns true until
        // that rebind runs.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
