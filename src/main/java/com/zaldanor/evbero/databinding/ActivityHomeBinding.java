/*
 * Binds a home screen layout by passing the root and twenty-one mapped child views (image views,
 * linear and relative layouts, a text view and a loading view) to the LiveRoomLayoutBinding
 * constructor. VIEW_ID_INDEXES assigns each view id a slot, mapBindings fills a 22-slot array from
 * the root, and the second constructor casts each slot to the type the superclass constructor
 * expects. There are no variables or observed fields: mDirtyFlags only records whether a binding
 * pass is pending, set by invalidateAll and cleared by executeBindings.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resource.ViewIds;

public class ActivityHomeBinding extends LiveRoomLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts DEFAULT_INCLUDES = null;
    /**
     * Indexes run from 1 to 21 and slot 0 is the root, which is why mapBindings is asked for 22
     * slots; adding a view needs a new index and a larger count.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    static {
        // view id -> index in the bindings array
        VIEW_ID_INDEXES = new SparseIntArray();
        VIEW_ID_INDEXES.put(ViewIds.contentLayout, 1);
        VIEW_ID_INDEXES.put(ViewIds.firstEntryLayout, 2);
        VIEW_ID_INDEXES.put(ViewIds.firstEntryIcon, 3);
        VIEW_ID_INDEXES.put(ViewIds.firstEntryEndIcon, 4);
        VIEW_ID_INDEXES.put(ViewIds.secondEntryLayout, 5);
        VIEW_ID_INDEXES.put(ViewIds.secondEntryIcon, 6);
        VIEW_ID_INDEXES.put(ViewIds.secondEntryEndIcon, 7);
        VIEW_ID_INDEXES.put(ViewIds.thirdEntryLayout, 8);
        VIEW_ID_INDEXES.put(ViewIds.thirdEntryIcon, 9);
        VIEW_ID_INDEXES.put(ViewIds.thirdEntryText, 10);
        VIEW_ID_INDEXES.put(ViewIds.fourthEntryLayout, 11);
        VIEW_ID_INDEXES.put(ViewIds.fourthEntryIcon, 12);
        VIEW_ID_INDEXES.put(ViewIds.fourthEntryEndIcon, 13);
        VIEW_ID_INDEXES.put(ViewIds.fifthEntryLayout, 14);
        VIEW_ID_INDEXES.put(ViewIds.fifthEntryIcon, 15);
        VIEW_ID_INDEXES.put(ViewIds.fifthEntryEndIcon, 16);
        VIEW_ID_INDEXES.put(ViewIds.firstGroupLayout, 17);
        VIEW_ID_INDEXES.put(ViewIds.secondGroupLayout, 18);
        VIEW_ID_INDEXES.put(ViewIds.thirdGroupLayout, 19);
        VIEW_ID_INDEXES.put(ViewIds.fourthGroupLayout, 20);
        VIEW_ID_INDEXES.put(ViewIds.loadingView, 21);
    }

    public long mDirtyFlags = -1L;
    /**
     * Entry point for a root view: mapBindings walks the tree and returns the slot array that the
     * second constructor consumes.
     */
    public ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, DEFAULT_INCLUDES, VIEW_ID_INDEXES));
    }
    public ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example slots 15 and 16 are passed third and fourth, before slot 3. A cast throws
        // ClassCastException if a view's type in the layout changes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.core.uikit.view.UiKitLoadingView) bindings[21]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag on contentRoot, then records this binding on root and schedules the first
        // binding pass.
        this.contentRoot.setTag(null);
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

    /**
     * Sets the flag under the lock before requesting a rebind, so hasPendingBindings already
     * reports true by the time the rebind runs.
     */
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
