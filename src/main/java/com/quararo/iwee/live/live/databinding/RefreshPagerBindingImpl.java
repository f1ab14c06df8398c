/*
 * Concrete binding for refresh_view_pager. Nine child IDs map to slots 1 to 9, mapBindings fills a
 * ten-slot array with the outer root at slot 0, and the three-argument constructor reorders the
 * slots into the abstract class's parameter order. Because refresh_root_layout is slot 8, the
 * rootLayout field and mRoot are separate views. With no variables, the dirty flag only records
 * whether a rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.core.uikit.view.UiKitLoadingView;
import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.UiKitSVGAImageView;

import live.LiveViewIds;

public class RefreshPagerBindingImpl extends RefreshPagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order here differs from the constructor's parameter order. For example, refresh_layout
     * is slot 1 but the fifth view argument, and refresh_image is slot 3 but the second. Edit both
     * places together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(LiveViewIds.refresh_layout, 1);
        sViewsWithIds.put(LiveViewIds.refresh_view_pager, 2);
        sViewsWithIds.put(LiveViewIds.refresh_image, 3);
        sViewsWithIds.put(LiveViewIds.refresh_subtitle_text, 4);
        sViewsWithIds.put(LiveViewIds.refresh_title_text, 5);
        sViewsWithIds.put(LiveViewIds.refresh_second_loading, 6);
        sViewsWithIds.put(LiveViewIds.refresh_loading, 7);
        sViewsWithIds.put(LiveViewIds.refresh_root_layout, 8);
        sViewsWithIds.put(LiveViewIds.refresh_svga, 9);
    }

    public final ConstraintLayout mRoot;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public RefreshPagerBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Ten slots are the root plus the nine mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    public RefreshPagerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The text slots are crossed: slot 5, refresh_title_text, becomes titleText, and slot 4,
        // refresh_subtitle_text, becomes subtitleText. Each slot is cast to its parameter type,
        // and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ImageView) bindings[3], (UiKitLoadingView) bindings[7], (UiKitLoadingView) bindings[6], (UiKitRefreshLayout) bindings[1], (ViewPager2) bindings[2], (UiKitSVGAImageView) bindings[9], (TextView) bindings[5], (TextView) bindings[4]);
        // Slot 0 is the outer ConstraintLayout, kept as mRoot. Its tag is cleared and the binding
        // is attached to root before invalidateAll schedules the first rebind.
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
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
