/*
 * Keeps direct references to three text views of one inflated view tree so callers skip repeated
 * id lookups. Both inflate methods build the tree and pass its root to bind, which runs the public
 * constructor. That constructor has mapBindings walk the tree once using the id-to-slot table, and
 * the private constructor casts each filled slot into its final field. The class has no variables
 * or observable fields, so the binding hooks at the end do nothing and report false.
 */
package com.zaldanor.home.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_anchor_task_finish layout: each view its screens read, found by id.
 */
public class DialogAnchorTaskFinishBinding extends ViewDataBinding {

    /**
     * Maps each view id to a slot in the array mapBindings returns; the slots here start at 1, and
     * slot 0 is never read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTaskName, 1);
        sViewsWithIds.put(R.id.tvAward, 2);
        sViewsWithIds.put(R.id.tvClose, 3);
    }

    public final android.widget.TextView tvTaskName;
    public final android.widget.TextView tvAward;
    public final android.widget.TextView tvClose;

    public DialogAnchorTaskFinishBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the largest slot, 3, plus one, so every index in the table fits; the null
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogAnchorTaskFinishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0);
        this.tvTaskName = (android.widget.TextView) bindings[1];
        this.tvAward = (android.widget.TextView) bindings[2];
        this.tvClose = (android.widget.TextView) bindings[3];
        // Tags the root view so the library can find this binding from the view later.
        setRootTag(root);
    }

    public static DialogAnchorTaskFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAnchorTaskFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_anchor_task_finish, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAnchorTaskFinishBinding bind(View view) {
        return new DialogAnchorTaskFinishBinding(DataBindingUtil.getDefaultComponent(), view);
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
