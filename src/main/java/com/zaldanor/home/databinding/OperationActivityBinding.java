/*
 * Exposes one image view, held in ivClose, from an inflated view tree. Inflating passes the root
 * to bind, which runs the public constructor. That constructor runs mapBindings once, and the
 * private constructor reads slot 1 into the field. No variables or observed fields exist, so the
 * binding hooks are no-ops.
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
 * Binding for the operation_activity layout: each view its screens read, found by id.
 */
public class OperationActivityBinding extends ViewDataBinding {

    /**
     * Id-to-slot table with a single entry at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivClose, 1);
    }

    /**
     * Typed as ImageView, so the view with this id must be an ImageView or subclass, or the
     * constructor's cast throws.
     */
    public final android.widget.ImageView ivClose;

    public OperationActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The size 2 is the only slot, 1, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OperationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.ivClose = (android.widget.ImageView) bindings[1];
        // Tags the root view so the library can find this binding from it.
        setRootTag(root);
    }

    public static OperationActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OperationActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.operation_activity, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OperationActivityBinding bind(View view) {
        return new OperationActivityBinding(DataBindingUtil.getDefaultComponent(), view);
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
