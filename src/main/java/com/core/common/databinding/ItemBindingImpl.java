/*
 * Concrete binding for the item layout that maps the root LinearLayout, the icon and the title,
 * and has no variables or observed fields, so executing bindings only clears the dirty flag.
 */
package com.core.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingViewIds;

public class ItemBindingImpl extends ItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the array built by mapBindings: icon to 1, title to
     * 2; slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout container;
    /**
     * Starts with every bit set, so the binding reports pending work before its first execution;
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(BindingViewIds.item_icon, 1);
        sViewsWithIds.put(BindingViewIds.item_title, 2);
    }

    public ItemBindingImpl(DataBindingComponent component, View root) {
        // Three slots: root container, icon and title, matching the indices read by the next
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ImageView) objects[1], (TextView) objects[2]);
        this.container = (LinearLayout) objects[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
