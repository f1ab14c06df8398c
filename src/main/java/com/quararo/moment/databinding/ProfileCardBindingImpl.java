/*
 * Builds the profile card binding from an inflated root. mapBindings fills a twelve-slot array by
 * the id table, and the second constructor casts slots 1 to 11 into the parent's view fields while
 * keeping slot 0 as rootLayout. The remaining methods keep a dirty-flag word under this object's
 * lock. Because no variables exist, setVariable always returns false.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.moment.ViewIds;

public class ProfileCardBindingImpl extends ProfileCardBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each index is a slot in the bindings array. For example, nameText maps to 11, and the
        // constructor reads bindings[11] as the nameText argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarView, 1);
        sViewsWithIds.put(ViewIds.rootFrame, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
        sViewsWithIds.put(ViewIds.genderText, 4);
        sViewsWithIds.put(ViewIds.frameIcon, 5);
        sViewsWithIds.put(ViewIds.levelIcon, 6);
        sViewsWithIds.put(ViewIds.svgaEffect, 7);
        sViewsWithIds.put(ViewIds.followText, 8);
        sViewsWithIds.put(ViewIds.idText, 9);
        sViewsWithIds.put(ViewIds.descText, 10);
        sViewsWithIds.put(ViewIds.nameText, 11);
    }

    /**
     * The int -1 widens to a long with all bits set, so the binding counts as pending until its
     * first executeBindings.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (UiKitAvatarView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (UiKitSVGAImageView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[10]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared after mapping, and setRootTag then ties this binding to the root.
        // invalidateAll comes last, so a rebind is only requested once all fields are assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
