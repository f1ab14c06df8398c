/*
 * Inflates or binds the dialog_live_anchor_tips layout and exposes three text views, the title,
 * description and button, as final fields. mapBindings fills slots 1 to 3 from the id map, the
 * private constructor casts them into the fields and tags the root, and the empty binding hooks
 * reflect that no variables exist.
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
 * Binding for the dialog_live_anchor_tips layout: each view its screens read, found by id.
 */
public class DialogLiveAnchorTipsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers match field order; slot 0 is left out and never read.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
        sViewsWithIds.put(R.id.tvButton, 3);
    }

    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvButton;

    public DialogLiveAnchorTipsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: three mapped views and slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogLiveAnchorTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under one of these ids makes the cast throw; an id absent from
        // the layout leaves the field null.
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvDescription = (android.widget.TextView) bindings[2];
        this.tvButton = (android.widget.TextView) bindings[3];
        setRootTag(root);
    }

    public static DialogLiveAnchorTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLiveAnchorTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_live_anchor_tips, parent, false);
        if (attachToParent) {
            // Adds the unattached root only when asked; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiveAnchorTipsBinding bind(View view) {
        return new DialogLiveAnchorTipsBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // False tells callers this binding accepts no variable.
        return false;
    }
}
