/*
 * Builds the concrete member detail binding by mapping the root and eighteen identified views into
 * a nineteen-slot array, then passing each slot to the matching constructor parameter. The layout
 * binds no variables, so the binding only keeps a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class MemberDetailBindingImpl extends MemberDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 18, with slot 0 for the root. Each number must match the
        // index read in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollContainer, 1);
        sViewsWithIds.put(ViewIds.bottomLayout, 2);
        sViewsWithIds.put(ViewIds.contentLayout, 3);
        sViewsWithIds.put(ViewIds.valueText, 4);
        sViewsWithIds.put(ViewIds.footerText, 5);
        sViewsWithIds.put(ViewIds.listTop, 6);
        sViewsWithIds.put(ViewIds.avatarImage, 7);
        sViewsWithIds.put(ViewIds.actionLayout, 8);
        sViewsWithIds.put(ViewIds.infoSecondary, 9);
        sViewsWithIds.put(ViewIds.listMiddle, 10);
        sViewsWithIds.put(ViewIds.dividerBottom, 11);
        sViewsWithIds.put(ViewIds.infoPrimary, 12);
        sViewsWithIds.put(ViewIds.dividerTop, 13);
        sViewsWithIds.put(ViewIds.titleText, 14);
        sViewsWithIds.put(ViewIds.listBottom, 15);
        sViewsWithIds.put(ViewIds.subtitleText, 16);
        sViewsWithIds.put(ViewIds.groupTop, 17);
        sViewsWithIds.put(ViewIds.groupBottom, 18);
    }
    public long mDirtyFlags = -1L;

    public MemberDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root plus the eighteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public MemberDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the parent constructor, not the slot order. For
        // example, contentLayout is in slot 3, so bindings[3] comes first; the RelativeLayout
        // argument is bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.member.detail.views.MemberSubInfoView) bindings[12]
            , (com.member.detail.views.MemberSubInfoView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The header layout is the root in slot 0. Its tag is cleared after mapping so that it no
        // longer reads as a layout tag.
        this.headerLayout.setTag(null);
        this.setRootTag(root);
        // Run last, after the fields are assigned, so that the rebind request comes from a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction onward, until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound variables: only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is applied to the views. Clearing the flag is all that happens when the
            // binding executes.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the layout declares no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
