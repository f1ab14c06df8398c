/*
 * Concrete binding for the party list item layout that maps its eight child ids to array slots. It
 * hands those views, plus the root at slot 0, to the RecyclerListBinding constructor. It declares
 * no variables, so the data binding hooks do nothing and report no pending work.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixlazo.R;

/**
 * Binding for the party_list_item layout (a room card of the party list, as PartyAdapter binds it through
 * [RecyclerListBinding]): each view the card reads, found by id.
 */
public class PartyListItemBinding extends RecyclerListBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index must match the slot that the constructor casts to the same view type.
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.stateText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.contentText, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public PartyListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0 and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PartyListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than the slot numbers, so the
        // root ConstraintLayout from slot 0 is passed second, as rootLayout.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.google.android.material.imageview.ShapeableImageView) bindings[3],
                (com.core.uikit.view.stateview.StateTextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (View) bindings[8]);
        // rootLayout is the same view as root, so its tag is cleared before setRootTag marks it
        // with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
