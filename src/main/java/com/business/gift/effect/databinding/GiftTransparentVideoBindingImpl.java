/*
 * Concrete binding for the transparent-video layout, which has no variables. The constructor maps
 * the root's bound views, takes element 0 as the video view and marks the binding dirty.
 * mDirtyFlags is read and written under the instance lock. invalidateAll sets it to 1 and
 * executeBindings clears it, and hasPendingBindings reports only whether it is nonzero.
 */
package com.business.gift.effect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView;

public class GiftTransparentVideoBindingImpl extends GiftTransparentVideoBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, so hasPendingBindings already returns true before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public GiftTransparentVideoBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings is asked for one bound view, and the next constructor casts element 0 of the
        // returned array to the video view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    public GiftTransparentVideoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (GiftTransparentVideoView) objArr[0]);
        // Clears the view's tag after mapping and then sets the root tag on view, so the binding
        // is associated with its root.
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
     * Returns false for every id because this binding declares no variables.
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
