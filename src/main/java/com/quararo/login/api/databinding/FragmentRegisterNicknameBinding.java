/*
 * Exposes the views of the inflated fragment_register_nickname layout as public final fields: the
 * nickname input and its line, the back and next controls, and the error text. A static id table
 * gives each a slot. mapBindings fills the slots from the view tree, and the private constructor
 * casts them into the fields before tagging the root.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the fragment_register_nickname layout: each view its screens read, found by id.
 */
public class FragmentRegisterNicknameBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids map to slots 1 through 5, so the array below is sized 6.
        sViewsWithIds.put(R.id.nicknameEdit, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.nextButton, 3);
        sViewsWithIds.put(R.id.errorText, 4);
        sViewsWithIds.put(R.id.nicknameLine, 5);
    }

    public final android.widget.EditText nicknameEdit;
    public final android.view.View backButton;
    public final android.view.View nextButton;
    public final android.widget.TextView errorText;
    public final android.view.View nicknameLine;

    public FragmentRegisterNicknameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentRegisterNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // nicknameEdit must be an EditText and errorText a TextView in the layout, or the cast
        // fails while binding. Any mapped view missing from the layout yields a null field.
        this.nicknameEdit = (android.widget.EditText) bindings[1];
        this.backButton = (android.view.View) bindings[2];
        this.nextButton = (android.view.View) bindings[3];
        this.errorText = (android.widget.TextView) bindings[4];
        this.nicknameLine = (android.view.View) bindings[5];
        // Tags the root so the same binding can be looked up later from the view.
        setRootTag(root);
    }

    public static FragmentRegisterNicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRegisterNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_register_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRegisterNicknameBinding bind(View view) {
        return new FragmentRegisterNicknameBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // This returns false for every id because the layout declares no variables. A caller
        // setting one gets false, not an exception.
        return false;
    }
}
