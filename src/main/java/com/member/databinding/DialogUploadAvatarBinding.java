/*
 * Data binding for the dialog_upload_avatar layout, exposing two views meant for taps and no
 * variables. inflate builds the tree and hands it to bind, which creates the binding with the
 * default component. The constructor has mapBindings fill a three-slot array (root plus two ids)
 * and copies slots 1 and 2 into the fields. The binding-cycle methods are empty, since nothing is
 * ever set or observed.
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
 * Binding for the dialog_upload_avatar layout: each view its screens read, found by id.
 */
public class DialogUploadAvatarBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 must match the bindings indexes read in the constructor, or each field
        // receives the other's view.
        sViewsWithIds.put(R.id.uploadButton, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
    }

    public final android.view.View uploadButton;
    public final android.view.View cancelButton;

    public DialogUploadAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is slot 0 for the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogUploadAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A missing uploadButton or cancelButton id in the layout leaves that slot, and so the
        // field, null.
        this.uploadButton = (android.view.View) bindings[1];
        this.cancelButton = (android.view.View) bindings[2];
        setRootTag(root);
    }

    public static DialogUploadAvatarBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static DialogUploadAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_upload_avatar, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUploadAvatarBinding bind(View view) {
        return new DialogUploadAvatarBinding(DataBindingUtil.getDefaultComponent(), view);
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
