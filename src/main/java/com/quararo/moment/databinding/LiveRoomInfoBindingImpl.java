/*
 * Binds a room info layout: an icon, a text and an image under a ConstraintLayout root, mapped
 * once through mapBindings and handed to the BaseBadgeBinding constructor. No variables are
 * accepted and no fields are observed. The only state is the dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.quararo.moment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.moment.ViewIds;

public class LiveRoomInfoBindingImpl extends BaseBadgeBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.infoIcon, 1);
        sViewsWithIds.put(ViewIds.infoText, 2);
        sViewsWithIds.put(ViewIds.infoImage, 3);
    }

    public long mDirtyFlags = -1;


    public LiveRoomInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LiveRoomInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 0, 3, 1, 2: the root, then the views found under
        // infoImage, infoIcon and infoText.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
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
        // The flag is set under the monitor so a concurrent hasPendingBindings reads it through
        // the same lock. requestRebind runs after the lock is released.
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
