/*
 * Concrete binding for magic_indicator_pager. A static table places pager_indicator at slot 1 and
 * pager_view_pager at slot 2, and mapBindings fills a three-slot array with the root at slot 0.
 * The constructor casts the slots and passes them up. With no variables, the dirty flag only
 * tracks whether a rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import live.LiveViewIds;

public class MagicIndicatorPagerBindingImpl extends MagicIndicatorPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are the array slots read in the three-argument constructor, so
     * the two must change together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.pager_indicator, 1);
        sViewsWithIds.put(LiveViewIds.pager_view_pager, 2);
    }

    public final ConstraintLayout mRoot;
    /**
     * -1 makes hasPendingBindings true until executeBindings first runs and sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public MagicIndicatorPagerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots are the root plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    public MagicIndicatorPagerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (MagicIndicator) bindings[1], (ViewPager) bindings[2]);
        // Slot 0 is the ConstraintLayout root. Its tag is cleared after mapping, and setRootTag
        // ties this binding to the root view before invalidateAll schedules the first rebind.
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable, since none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
