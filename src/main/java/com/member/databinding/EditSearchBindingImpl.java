/*
 * Builds the concrete binding for the edit-search layout. The static sViewsWithIds table gives
 * each id-bearing view a slot index. The two-argument constructor has mapBindings walk the
 * inflated tree into a 13-slot array, with slot 0 for the root and slots 1–12 from the table. The
 * array constructor then casts each slot and hands it to the superclass. The layout declares no
 * variables or observables, so its data-binding cycle only clears and sets mDirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class EditSearchBindingImpl extends com.member.databinding.AbstractEditSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, editSearchInput goes
        // to slot 6, which the constructor casts to EditText and passes as searchInput. Slot 0 is
        // left out because mapBindings fills it with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.editSearchFrame, 1);
        sViewsWithIds.put(ViewIds.editSearchBack, 2);
        sViewsWithIds.put(ViewIds.editSearchHint, 3);
        sViewsWithIds.put(ViewIds.editSearchConfirm, 4);
        sViewsWithIds.put(ViewIds.editSearchTitle, 5);
        sViewsWithIds.put(ViewIds.editSearchInput, 6);
        sViewsWithIds.put(ViewIds.editSearchClear, 7);
        sViewsWithIds.put(ViewIds.editSearchDivider, 8);
        sViewsWithIds.put(ViewIds.editSearchCancel, 9);
        sViewsWithIds.put(ViewIds.editSearchGuideline, 10);
        sViewsWithIds.put(ViewIds.editSearchStateText, 11);
        sViewsWithIds.put(ViewIds.editSearchLoading, 12);
    }
    /**
     * Starts at -1, meaning every bit is dirty, and is then reset to 1 by invalidateAll in the
     * constructor. Only executeBindings returns it to 0.
     */
    public long mDirtyFlags = -1L;

    public EditSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve ids in sViewsWithIds. A smaller count
        // would leave higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public EditSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match sViewsWithIds exactly. If a slot holds a different view type,
        // the cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.core.uikit.view.stateview.StateTextView) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.core.uikit.view.UiKitLoadingView) bindings[12]
            );
        // Clears the tag on the root layout after mapBindings has used it to place that view in
        // slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the flags under the
            // lock.
            mDirtyFlags = 0;
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
        // With no layout variables, every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the binding dirty.
        return false;
    }
}
