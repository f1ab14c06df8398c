/*
 * Binds the six seat views of the party room. The static table gives each seat id a slot, and the
 * two-argument constructor has mapBindings fill a seven-slot array from the root's view tree. The
 * three-argument constructor then passes slots 1 to 6 to the superclass. The dirty-flag methods do
 * no more than track whether a rebind is pending.
 */
package com.zaldanor.evbero.databinding;

import android.view.View;

import app.resource.ViewIds;

/**
 * Generated-style data binding for the party room's six seats (evbe_ro_seats); no variables, it
 * only maps the seat views by id.
 */
public class EvbeRoSeatsBindingImpl extends EvbeRoSeatsBinding  {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Values 1 to 6 are slots in the array returned by mapBindings; slot 0 is the view whose tag
     * the constructor clears, which is why the size passed below is 7.
     */
    public static final android.util.SparseIntArray sViewsWithIds ;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.seat1Item, 1);
        sViewsWithIds.put(ViewIds.seat2Item, 2);
        sViewsWithIds.put(ViewIds.seat3Item, 3);
        sViewsWithIds.put(ViewIds.seat4Item, 4);
        sViewsWithIds.put(ViewIds.seat5Item, 5);
        sViewsWithIds.put(ViewIds.seat6Item, 6);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending at first; e.g. -1 becomes
     * 1 after the constructor's invalidateAll, then 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    public EvbeRoSeatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public EvbeRoSeatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[1]
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[2]
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[3]
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[4]
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[5]
            , (com.zaldanor.evbero.party.view.EvbeRoSeatItemView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after slot 0's tag is cleared, so the binding can be
        // found again from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Writes no views; clearing the flags is the whole rebind, after which
                // hasPendingBindings returns false.
                mDirtyFlags = 0L;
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
