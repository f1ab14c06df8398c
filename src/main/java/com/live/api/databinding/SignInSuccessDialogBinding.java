/*
 * Wraps the sign_in_success_dialog layout and exposes six views as final fields. countText and
 * receiveButton are TextViews, closeButton is an ImageView, and the other three are plain Views.
 * bind calls the public constructor, where mapBindings places each view at the slot given by
 * sViewsWithIds. The private constructor then casts slots 1 to 6 into the fields in that order and
 * tags the root. The layout has no variables, so the update overrides do nothing.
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
 * Binding for the sign_in_success_dialog layout: each view its screens read, found by id.
 */
public class SignInSuccessDialogBinding extends ViewDataBinding {

    /**
     * Each entry pairs a view id with a slot index from 1 to 6; mapBindings uses it to decide
     * where each found view goes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.effectView, 1);
        sViewsWithIds.put(R.id.countText, 2);
        sViewsWithIds.put(R.id.cardIcon, 3);
        sViewsWithIds.put(R.id.coinIcon, 4);
        sViewsWithIds.put(R.id.receiveButton, 5);
        sViewsWithIds.put(R.id.closeButton, 6);
    }

    public final android.view.View effectView;
    public final android.widget.TextView countText;
    public final android.view.View cardIcon;
    public final android.view.View coinIcon;
    public final android.widget.TextView receiveButton;
    public final android.widget.ImageView closeButton;

    public SignInSuccessDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is one more than the top slot, 6, held by closeButton. A seventh id would
        // need slot 7 and a count of 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SignInSuccessDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot numbers must match the table: effectView maps to 1, so it is read from bindings[1],
        // and countText from bindings[2].
        this.effectView = (android.view.View) bindings[1];
        this.countText = (android.widget.TextView) bindings[2];
        this.cardIcon = (android.view.View) bindings[3];
        this.coinIcon = (android.view.View) bindings[4];
        // The layout's receiveButton must be a TextView and its closeButton an ImageView, or these
        // casts throw ClassCastException during bind.
        this.receiveButton = (android.widget.TextView) bindings[5];
        this.closeButton = (android.widget.ImageView) bindings[6];
        setRootTag(root);
    }

    public static SignInSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignInSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.sign_in_success_dialog, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignInSuccessDialogBinding bind(View view) {
        return new SignInSuccessDialogBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work to do.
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
