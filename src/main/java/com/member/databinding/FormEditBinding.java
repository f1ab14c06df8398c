/*
 * Connects a form layout to its abstract base binding; the layout has a title bar, three text
 * inputs with icons, a hint and a submit view. The static id table tells mapBindings which slot of
 * an 11-element array each view goes into, with slot 0 holding the root. The second constructor
 * casts each slot and hands the views to the base. No variables or observed fields exist, so
 * rebinding only clears the dirty flag.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

import com.core.uikit.view.UiKitTitleBar;
import com.core.uikit.view.stateview.StateTextView;

public class FormEditBinding extends AbstractEditTitleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // View id -> index in the bound views array
    public static final SparseIntArray viewIdIndexes;
    /**
     * Starts at -1 so the binding counts as pending until executeBindings first runs.
     * invalidateAll sets it to 1 and executeBindings resets it to 0, each under the instance lock.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(ViewIds.titleBar, 1);
        viewIdIndexes.put(ViewIds.formContainer, 2);
        viewIdIndexes.put(ViewIds.firstInput, 3);
        viewIdIndexes.put(ViewIds.firstInputIcon, 4);
        viewIdIndexes.put(ViewIds.secondInput, 5);
        viewIdIndexes.put(ViewIds.secondInputIcon, 6);
        viewIdIndexes.put(ViewIds.thirdInput, 7);
        viewIdIndexes.put(ViewIds.thirdInputIcon, 8);
        viewIdIndexes.put(ViewIds.hintText, 9);
        viewIdIndexes.put(ViewIds.submitButton, 10);
    }

    public FormEditBinding(DataBindingComponent component, View view) {
        // 11 is one more than the highest index in viewIdIndexes (10), which leaves slot 0 for the
        // root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIdIndexes));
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

    public FormEditBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Slots go to the base in its parameter order, not in index order: slot 7 (thirdInput)
        // comes before slot 5 and slot 3. A view whose type does not match its cast throws
        // ClassCastException here.
        super(component, view, 0, (ConstraintLayout) objArr[2], (EditText) objArr[7], (EditText) objArr[5], (EditText) objArr[3], (ImageView) objArr[8], (ImageView) objArr[6], (ImageView) objArr[4], (UiKitTitleBar) objArr[1], (StateTextView) objArr[10], (TextView) objArr[9]);
        rootLayout = (LinearLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings runs after
        // construction.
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
