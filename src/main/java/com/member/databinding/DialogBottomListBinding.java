/*
 * Data binding for the dialog_bottom_list layout, holding a recycler view and two views meant for
 * taps, with no variables. The inflate overloads build the tree and go through bind, which uses
 * the default component. The constructor has mapBindings fill a four-slot array using the ids in
 * sViewsWithIds, then copies slots 1 to 3 into the fields. Nothing is bound or observed, so the
 * binding-cycle methods do nothing.
 */
package com.member.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_bottom_list layout: each view its screens read, found by id.
 */
public class DialogBottomListBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the bindings indexes read in the constructor. For example,
        // confirmButton is slot 2 and becomes the confirmButton field.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Both action views are typed as plain View: callers can attach click listeners, but they need
     * a cast for any widget-specific API.
     */
    public final android.view.View confirmButton;
    public final android.view.View cancelButton;

    public DialogBottomListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogBottomListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings fills only the slots whose id it finds, so a view absent from the layout
        // leaves its slot null and this field null.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.confirmButton = (android.view.View) bindings[2];
        this.cancelButton = (android.view.View) bindings[3];
        // Tagging the root with this binding lets DataBindingUtil.getBinding on that view return
        // it.
        setRootTag(root);
    }

    public static DialogBottomListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBottomListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBottomListBinding bind(View view) {
        return new DialogBottomListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables that could be dirty, so no binding is ever pending.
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
