/*
 * Concrete prompt dialog binding with no variables or observed fields. The constructor maps the
 * view tree into an array by id, hands the entries to the parent fields, and marks the binding
 * dirty. mDirtyFlags is guarded by the instance lock. invalidateAll sets the flag and asks for a
 * rebind, while executeBindings only clears it, since there is nothing to write into the views.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BeautyLevelId;

public class DialogPromptBindingImpl extends DialogPromptBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is not listed; it holds the
     * root, which the constructor casts to ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BeautyLevelId.promptMsgText, 1);
        sViewsWithIds.put(BeautyLevelId.promptTitleText, 2);
        sViewsWithIds.put(BeautyLevelId.promptMessageText, 3);
        sViewsWithIds.put(BeautyLevelId.ivAvatarProfile, 4);
    }
    /**
     * Starts at -1 so that every bit reads as dirty until the constructor's invalidateAll sets the
     * flag to 1.
     */
    public long mDirtyFlags = -1L;

    public DialogPromptBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the array length: the root at slot 0 plus the four ids at slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the root carried for mapping; setRootTag then stores this binding on the
        // root so it can be found from the view later.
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
        // No layout variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
