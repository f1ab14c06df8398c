/*
 * Wraps the open_auto_call_match_dialog layout and exposes three views, closeButton, cancelButton
 * and confirmButton, typed only as View. bind runs the public constructor, where mapBindings
 * places each view at the slot its id maps to in sViewsWithIds. The private constructor then
 * copies slots 1 to 3 into the final fields and tags the root. No variables or observed fields
 * exist, so the remaining overrides are inert.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the open_auto_call_match_dialog layout: each view its screens read, found by id.
 */
public class OpenAutoCallMatchDialogBinding extends ViewDataBinding {

    /**
     * Id-to-slot table read by mapBindings; slot 0 is left unused by these entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
    }

    public final android.view.View closeButton;
    public final android.view.View cancelButton;
    public final android.view.View confirmButton;

    public OpenAutoCallMatchDialogBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 4 covers the highest slot, 3, held by confirmButton. A fourth entry at slot 4
        // would need this count raised to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private OpenAutoCallMatchDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts are to plain View, so any view class in the layout fits; a mapped id missing
        // from the layout leaves its field null.
        this.closeButton = (android.view.View) bindings[1];
        this.cancelButton = (android.view.View) bindings[2];
        this.confirmButton = (android.view.View) bindings[3];
        setRootTag(root);
    }

    public static OpenAutoCallMatchDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OpenAutoCallMatchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.open_auto_call_match_dialog, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OpenAutoCallMatchDialogBinding bind(View view) {
        return new OpenAutoCallMatchDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False for every call, because executeBindings has no work to schedule.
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
