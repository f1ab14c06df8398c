/*
 * Concrete binding for the banner layout: a static table gives each view id a slot,
 * ViewDataBinding.mapBindings fills a seven-slot array from the root, and the constructor hands
 * those slots to the base class as typed views. It declares no variables and observes no fields,
 * so mDirtyFlags only tracks whether the empty binding pass is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class ActivityBannerImplBinding extends ActivityBannerBinding  {

    public static final ViewDataBinding.IncludedLayouts DEFAULT_INCLUDES = null;
    /**
     * Slot 0 is reserved for the root view, so ids start at 1; the count 7 passed to mapBindings
     * must stay one above the highest index.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        // view id -> index in the bindings array
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(ViewIds.containerLayout, 1);
        VIEW_ID_INDEXES.put(ViewIds.bannerContentLayout, 2);
        VIEW_ID_INDEXES.put(ViewIds.bannerView, 3);
        VIEW_ID_INDEXES.put(ViewIds.backgroundImage, 4);
        VIEW_ID_INDEXES.put(ViewIds.bottomDivider, 5);
        VIEW_ID_INDEXES.put(ViewIds.topDivider, 6);
    }

    /**
     * Starts at -1 so hasPendingBindings is already true before the constructor's invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ActivityBannerImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, DEFAULT_INCLUDES, VIEW_ID_INDEXES));
    }
    public ActivityBannerImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Slot 0 holds the root ConstraintLayout; its tag is cleared, then setRootTag records this
        // binding on root and invalidateAll schedules the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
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
