/*
 * Maps a settings item layout into a FragmentHomeBinding, adding the guide's close and help
 * buttons. The constructor casts slots in the base parameter order and clears the root's tag. It
 * then fills the two non-final button fields from slots 9 and 10, tags the root view and marks the
 * binding dirty. mDirtyFlags is -1 at creation, 1 after invalidateAll and 0 after executeBindings,
 * always under the instance lock.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

/**
 * Binds a settings item through the home base class, with ten ids plus the root.
 */
public class ItemSettingBinding extends FragmentHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 at creation, so hasPendingBindings is true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // view id -> position in the bindings array
        sViewsWithIds.put(ViewIds.contentLayout, 1);
        sViewsWithIds.put(ViewIds.iconImage, 2);
        sViewsWithIds.put(ViewIds.headerText, 3);
        sViewsWithIds.put(ViewIds.homeSubtitleText, 4);
        sViewsWithIds.put(ViewIds.homeIconOne, 5);
        sViewsWithIds.put(ViewIds.footerText, 6);
        sViewsWithIds.put(ViewIds.logoImage, 7);
        sViewsWithIds.put(ViewIds.homeTitleText, 8);
        // The two guide button ids come from another package's R class and fill slots 9 and 10,
        // read after the super call.
        sViewsWithIds.put(com.ixlazo.R.id.guide_close_button, 9);
        sViewsWithIds.put(com.ixlazo.R.id.guide_help_button, 10);
    }

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is one above the largest slot, 10, so the root at slot 0 and all ten ids fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, becomes headerLayout. bindings[3] (headerText id)
        // becomes valueText and bindings[8] (homeTitleText id) becomes titleText, because the base
        // parameters run headerLayout, contentLayout, logoImage, iconTwo, iconOne, subtitleText,
        // titleText, footerText, valueText.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3]);
        this.headerLayout.setTag(null);
        // Kept as plain Views; both fields are null until these two lines run.
        this.closeButton = (android.view.View) bindings[9];
        this.helpButton = (android.view.View) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executeBindings only clears the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, since no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
