/*
 * Concrete ProfileListBinding that resolves twelve child views once through mapBindings and
 * accepts no variables. The static table maps each view id to a slot. The second constructor casts
 * the slots into the superclass fields, keeps the ConstraintLayout root in its own field, then
 * tags the root and calls invalidateAll. Afterwards the dirty flag, guarded by this object's
 * monitor, is the only state: invalidateAll sets it to 1 and executeBindings clears it.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitSVGAImageView;
import com.core.uikit.view.room.UiKitAvatarView;

import app.moment.ViewIds;

public class ProfileListBindingImpl extends ProfileListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Twelve ids fill slots 1 to 12 and slot 0 holds the root, giving the 13 entries that
        // mapBindings allocates.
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
        sViewsWithIds.put(ViewIds.profileListView, 12);
    }

    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ProfileListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field takes the slot listed against its id in the table above, and several slots
        // differ from the field name. badgeIcon gets slot 6 (levelIcon id), levelIcon gets slot 5
        // (frameIcon id), tagText gets slot 8 (followText), infoText gets slot 4 (genderText),
        // moreText gets slot 10 (descText) and listView gets slot 12 (profileListView).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (UiKitAvatarView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[12]
            , (UiKitSVGAImageView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[10]
        );
        // The ConstraintLayout root is kept here because the superclass has no root field. It is a
        // different view from rootFrame, which comes from slot 2.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
