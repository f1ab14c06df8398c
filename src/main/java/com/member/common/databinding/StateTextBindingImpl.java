/*
 * Binds the state text layout, whose root is a FrameLayout kept in this class's own frameLayout
 * field rather than passed to StateTextBinding. mapBindings fills a five-slot array. The
 * constructor casts slots 1 to 4 into the superclass and slot 0 into frameLayout. mDirtyFlags,
 * held under the binding's lock, tracks whether a rebind is pending.
 */
package com.member.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.member.Id;
import com.core.uikit.view.stateview.StateTextView;

public class StateTextBindingImpl extends StateTextBinding {

    public long mDirtyFlags = -1L;

    /**
     * Set from slot 0 after the superclass constructor returns, because only that call may come
     * first.
     */
    public final FrameLayout frameLayout;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Id.Divider, 1);
        sViewsWithIds.put(Id.Icon, 2);
        sViewsWithIds.put(Id.Label, 3);
        sViewsWithIds.put(Id.StateView, 4);
    }

    public StateTextBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public StateTextBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Only the four id-registered views go to the superclass: Id.StateView from slot 4,
        // Id.Icon from 2, Id.Label from 3 and Id.Divider from 1.
        super(bindingComponent, root, 0
            , (StateTextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // frameLayout must be assigned before this line, or setTag would be called on null.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
