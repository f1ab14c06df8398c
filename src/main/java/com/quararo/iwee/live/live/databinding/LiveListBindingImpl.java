/*
 * Concrete LiveListBinding that finds its views once through mapBindings and holds no bound
 * variables. The static table gives each view id a slot in the bindings array. The second
 * constructor casts those slots into the superclass fields, tags the root and marks everything
 * dirty. The dirty flag is the only mutable state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reports it, each under this object's monitor.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ViewIds;

public class LiveListBindingImpl extends LiveListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left for the root, so the three ids map to slots 1 to 3 and mapBindings is
        // asked for 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.listView, 1);
        sViewsWithIds.put(ViewIds.emptyText, 2);
        sViewsWithIds.put(ViewIds.avatarImage, 3);
    }

    /**
     * Starts nonzero, so hasPendingBindings reports pending work even before invalidateAll has
     * run.
     */
    public long mDirtyFlags = -1;


    public LiveListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LiveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[1]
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
