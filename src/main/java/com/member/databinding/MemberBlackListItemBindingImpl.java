/*
 * Concrete binding for a black-list row. One mapBindings walk fills a four-slot array: slot 0 is
 * the root ConstraintLayout, and slots 1 to 3 are the avatar, name and description views passed to
 * the superclass. The row has no variables or observed fields. Its rebind cycle is just a dirty
 * flag, set by invalidateAll and cleared by executeBindings.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;

public class MemberBlackListItemBindingImpl extends ImageTextItemBinding {
    /**
     * Null, as the row includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // View id -> index in the bound views array
    public static final SparseIntArray viewIdIndexes;
    /**
     * -1 at creation, so the row reports pending bindings until executeBindings first runs.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // The field refers to the same instance before the puts, so writes through either name
        // fill one table.
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(ViewIds.avatarImage, 1);
        viewIdIndexes.put(ViewIds.nameText, 2);
        viewIdIndexes.put(ViewIds.descriptionText, 3);
    }

    public MemberBlackListItemBindingImpl(DataBindingComponent component, View view) {
        // The length 4 is root slot 0 plus the three table entries.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdIndexes));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use for
            // their writes.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public MemberBlackListItemBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // Slots 1, 2 and 3 are cast to a ShapeableImageView and two TextViews and passed in that
        // order.
        super(component, view, 0, (ShapeableImageView) objArr[1], (TextView) objArr[2], (TextView) objArr[3]);
        rootLayout = (ConstraintLayout) objArr[0];
        // Clears the root's plain tag once mapping is done.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be returned for that view.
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
