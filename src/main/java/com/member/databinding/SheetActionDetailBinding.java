/*
 * Concrete binding for the sheet layout, where the ConstraintLayout container is itself the root.
 * mapBindings fills five slots: slot 0 for the container and slots 1 to 4 as listed in viewsMap.
 * The array constructor passes them to SheetActionBinding. With no variables, rebinding only
 * resets dirtyFlags.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ViewIds;

public class SheetActionDetailBinding extends SheetActionBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(ViewIds.messageText, 1);
        viewsMap.put(ViewIds.titleText, 2);
        viewsMap.put(ViewIds.subtitleText, 3);
        viewsMap.put(ViewIds.confirmButton, 4);
    }

    public long dirtyFlags = -1L;

    public SheetActionDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The size 5 is the container's root slot plus four mapped IDs.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, inclMap, viewsMap));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public SheetActionDetailBinding(DataBindingComponent bindingComponent, View view, Object[] obs) {
        // Slot order and the superclass's text order differ. obs[2] becomes titleText, obs[3]
        // becomes subtitleText and obs[1] becomes messageText. This matches viewsMap, where
        // messageText is 1, titleText is 2 and subtitleText is 3.
        super(bindingComponent, view, 0,
                (android.widget.Button) obs[4],
                (androidx.constraintlayout.widget.ConstraintLayout) obs[0],
                (android.widget.TextView) obs[2],
                (android.widget.TextView) obs[3],
                (android.widget.TextView) obs[1]);
        // container is the root from obs[0], so its tag is cleared here rather than through a
        // separate root field.
        container.setTag(null);
        setRootTag(view);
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
