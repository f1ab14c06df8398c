/*
 * Concrete profile fragment binding with no variables. Its constructor maps the inflated tree into
 * a nine-slot array, casts each slot to the parent's matching constructor argument, and marks
 * itself dirty. The dirty flag is read and written under the instance lock. executeBindings clears
 * it without touching any view, because nothing is bound from data.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BeautyLevelId;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots are not in field order: textView28 sits at slot 3, ahead of textView26 at 4 and
        // textView27 at 5. The casts in the constructor must use these slot numbers, not the field
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BeautyLevelId.constraintProfileImg, 1);
        sViewsWithIds.put(BeautyLevelId.view15, 2);
        sViewsWithIds.put(BeautyLevelId.textView28, 3);
        sViewsWithIds.put(BeautyLevelId.textView26, 4);
        sViewsWithIds.put(BeautyLevelId.textView27, 5);
        sViewsWithIds.put(BeautyLevelId.textView24, 6);
        sViewsWithIds.put(BeautyLevelId.textView25, 7);
        sViewsWithIds.put(BeautyLevelId.imageView3, 8);
    }
    public long mDirtyFlags = -1L;

    public ProfileFragmentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 9 is the array length: the root in slot 0 and eight ids in slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.core.uikit.view.stateview.StateTextView) bindings[6]
            , (com.core.uikit.view.stateview.StateTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The root is constraintLayout, taken from slot 0. Clearing its tag and then setting the
        // root tag leaves this binding retrievable from the view.
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings, because invalidateAll
        // leaves the flag at 1.
        synchronized(this) {
            return (mDirtyFlags != 0);
        }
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
