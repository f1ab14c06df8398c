/*
 * Concrete LiveStatusBinding that resolves its four child views once through mapBindings and
 * accepts no variables. The static table assigns each view id a slot, and the second constructor
 * casts those slots into the superclass fields. It then clears the root tag, registers the binding
 * on the root and calls invalidateAll. After that, a long dirty flag guarded by this object's
 * monitor is the only state: invalidateAll sets it to 1, executeBindings resets it to 0 and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.core.uikit.view.stateview.StateTextView;

import app.live.ViewIds;

public class LiveStatusBindingImpl extends LiveStatusBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 4, leaving slot 0 for the root, which is why mapBindings is
        // asked for 5 entries.
        sViewsWithIds.put(ViewIds.headerLayout, 1);
        sViewsWithIds.put(ViewIds.titleText, 2);
        sViewsWithIds.put(ViewIds.statusText, 3);
        sViewsWithIds.put(ViewIds.spacer, 4);
    }

    public long mDirtyFlags = -1;


    public LiveStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LiveStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the Space comes from
        // slot 4 and the StateTextView from slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (Space) bindings[4]
            , (StateTextView) bindings[3]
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
