/*
 * Gives typed access to the five id-carrying views of the paybinding_live_fragment layout, with no
 * variables or expressions to bind. The public constructor lets mapBindings collect the views into
 * an array by the static id table. The private constructor casts each slot into a field and tags
 * the root. The inflate overloads create the view tree and hand its root to bind.
 */
package com.zaldanor.business.pay.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the paybinding_live_fragment layout: each view its screens read, found by id.
 */
public class LiveFragmentBinding extends ViewDataBinding {

    /**
     * Filled once at class load; each id gets a fixed slot from 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvSkuCount, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvOriginPrice, 4);
        sViewsWithIds.put(R.id.tvPresent, 5);
    }

    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvSkuCount;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvOriginPrice;
    public final android.widget.TextView tvPresent;

    public LiveFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots for five ids: slot 0 is never read into a field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LiveFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the empty change handling below is never used.
        super(bindingComponent, root, 0);
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.tvSkuCount = (android.widget.TextView) bindings[2];
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvOriginPrice = (android.widget.TextView) bindings[4];
        this.tvPresent = (android.widget.TextView) bindings[5];
        // Lets DataBindingUtil.getBinding on the root return this binding.
        setRootTag(root);
    }

    public static LiveFragmentBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static LiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.paybinding_live_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveFragmentBinding bind(View view) {
        // A new binding is built on every call, and its constructor retags the view with it.
        return new LiveFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // No variables exist in the layout, so any id returns false.
        return false;
    }
}
