/*
 * Supplies the concrete binding behind RecyclerPageBinding: it maps the refresh layout, list and
 * state container to slots 1 to 3, hands them to the parent constructor, then starts a rebind. The
 * dirty flag goes from -1 at creation to 1 in invalidateAll and to 0 once executeBindings runs.
 * hasPendingBindings is therefore true only until the first pass.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.uikit.view.UiKitRefreshLayout;
import com.core.uikit.view.statepage.MultiStateContainer;
import com.ixlazo.R;

/**
 * Concrete binding of the backpack's props page (member_props_new_fragment): the root is slot 0,
 * the refresh layout, list and state container are found by id.
 */
public class RecyclerPageBindingImpl extends RecyclerPageBinding {

    public static final ViewDataBinding.IncludedLayouts inclMap = null;
    public static final SparseIntArray viewsMap = new SparseIntArray();
    static {
        viewsMap.put(R.id.refreshLayout, 1);
        viewsMap.put(R.id.recyclerView, 2);
        viewsMap.put(R.id.stateContainer, 3);
    }

    public long dirtyFlags = -1L;

    public RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 and the three mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, inclMap, viewsMap));
    }

    private RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] obs) {
        super(bindingComponent, view, 0, (UiKitRefreshLayout) obs[1], (RecyclerView) obs[2], (MultiStateContainer) obs[3]);
        ((View) obs[0]).setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules a pass, so the first executeBindings follows on a
        // later frame.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Synchronizing on this makes the flag write visible to a hasPendingBindings call from
            // another thread.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
