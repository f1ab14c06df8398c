/*
 * Concrete binding for the frame layout, whose root is itself a FrameLayout with a second
 * FrameLayout inside under the rootFrame ID. mapBindings fills a two-slot array: slot 0 holds the
 * root and slot 1 holds the rootFrame view. The array constructor hands slot 1 to FrameBinding and
 * keeps slot 0 as rootLayout. No variables exist, so rebinding only clears dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class FrameImplBinding extends FrameBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.rootFrame, 1); // rootFrame
    }

    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public FrameImplBinding(DataBindingComponent bindingComponent, View view) {
        // The size 2 is one slot for the root plus the single ID in viewsMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, inclMap, viewsMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FrameImplBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, 0,
                (android.widget.FrameLayout) obs[1]);

        this.rootLayout = (android.widget.FrameLayout) obs[0];
        // The root's tag is cleared after mapping. The root view is then tagged with this binding,
        // so the library can find the binding from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
