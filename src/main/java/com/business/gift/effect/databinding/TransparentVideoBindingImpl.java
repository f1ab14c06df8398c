/*
 * Concrete, variable-free binding for the transparent-video layout. The constructor maps the
 * root's bound views, casts element 0 to TransparentVideoView and calls invalidateAll. mDirtyFlags
 * is guarded by the instance lock: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings returns whether it is nonzero.
 */
package com.business.gift.effect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.TransparentVideoView;

public class TransparentVideoBindingImpl extends TransparentVideoBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Initialised to -1 so the binding counts as pending from construction until executeBindings
     * first runs.
     */
    public long mDirtyFlags = -1;

    public TransparentVideoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The count of 1 makes mapBindings return a one-element array holding the video view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    public TransparentVideoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TransparentVideoView) objArr[0]);
        this.video.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always returns false, since the layout defines no variables for any id to match.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
