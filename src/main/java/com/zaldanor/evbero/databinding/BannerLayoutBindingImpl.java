/*
 * Concrete binding for the banner layout. The two-argument constructor maps the inflated tree into
 * a two-slot array, with the root ConstraintLayout in slot 0 and the Banner in slot 1, and hands
 * both to the base class. There are no variables or observed fields, so the flag methods only
 * track whether executeBindings has run since the last invalidateAll.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;

import app.resource.ViewIds;

/**
 *  banner轮播
 */
public class BannerLayoutBindingImpl extends BannerLayoutBinding  {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number must match the index read in the constructor; the size 2 passed to
        // mapBindings covers slots 0 and 1.
        sViewsWithIds.put(ViewIds.banner, 1);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // There is nothing to bind, so running bindings only clears the flag.
                // hasPendingBindings then returns false until invalidateAll sets the flag to 1
                // again.
                mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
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
