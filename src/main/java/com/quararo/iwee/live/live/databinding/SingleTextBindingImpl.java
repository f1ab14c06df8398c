/*
 * Concrete binding for a layout whose root is itself the TextView. With no ID table, mapBindings
 * fills a one-slot array holding only the root, which becomes textView. The dirty flag then only
 * marks whether a rebind is pending.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextBindingImpl extends SingleTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child views carry IDs to map; the root still always lands in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 keeps a rebind pending until executeBindings first sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public SingleTextBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public SingleTextBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root at slot 0 is cast to TextView, so a layout with any other root type throws
        // ClassCastException. Its tag is cleared after mapping, and the binding is then stored on
        // root.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        textView.setTag(null);
        setRootTag(root);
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
