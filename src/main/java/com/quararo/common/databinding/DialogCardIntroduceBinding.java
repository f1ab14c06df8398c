/*
 * A concrete binding with no variables: it finds the two views of dialog_card_introduce by id and
 * exposes them. inflate and bind both create it. Every data-binding hook is empty or answers
 * false, so nothing is ever rebound.
 */
package com.quararo.common.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_card_introduce layout: the full-screen container and the close icon.
 */
public class DialogCardIntroduceBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 and 2 of a 3-entry array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clDialogContainer, 1);
        sViewsWithIds.put(R.id.ivCloseDialog, 2);
    }

    public final android.view.View clDialogContainer;
    public final android.widget.ImageView ivCloseDialog;

    public DialogCardIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogCardIntroduceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clDialogContainer = (android.view.View) bindings[1];
        this.ivCloseDialog = (android.widget.ImageView) bindings[2];
        setRootTag(root);
    }

    public static DialogCardIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind gets the right view; the root is added to parent afterwards only when asked.
        // With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_card_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCardIntroduceBinding bind(View view) {
        return new DialogCardIntroduceBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables exist, so there is never work pending.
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
