/*
 * Binds the gender filter dialog's views. A static table maps R.id values to slots 1 to 7,
 * mapBindings fills an 8-slot array from the root, and the private constructor stores each slot in
 * a typed public field. The inflate overloads inflate R.layout.dialog_filter_gender and go through
 * bind, which uses the default DataBindingComponent. No dirty state is kept, so hasPendingBindings
 * is always false and invalidateAll schedules nothing.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_filter_gender layout: each view its screens read, found by id.
 */
public class DialogFilterGenderBinding extends ViewDataBinding {

    /**
     * No field reads slot 0. For example, R.id.bothCheck goes to 4, and bindings[4] becomes the
     * ImageView bothCheck.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.bothOption, 3);
        sViewsWithIds.put(R.id.bothCheck, 4);
        sViewsWithIds.put(R.id.femaleOption, 5);
        sViewsWithIds.put(R.id.femaleCheck, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }

    public final android.widget.ImageView closeButton;
    public final android.view.View contentLayout;
    public final android.view.View bothOption;
    public final android.widget.ImageView bothCheck;
    public final android.view.View femaleOption;
    public final android.widget.ImageView femaleCheck;
    public final android.widget.TextView confirmButton;

    public DialogFilterGenderBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: slot 0 plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogFilterGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.contentLayout = (android.view.View) bindings[2];
        this.bothOption = (android.view.View) bindings[3];
        this.bothCheck = (android.widget.ImageView) bindings[4];
        this.femaleOption = (android.view.View) bindings[5];
        this.femaleCheck = (android.widget.ImageView) bindings[6];
        this.confirmButton = (android.widget.TextView) bindings[7];
        // Stores this binding on the root view. Unlike the other bindings, no rebind is requested
        // here.
        setRootTag(root);
    }

    public static DialogFilterGenderBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the returned binding's root has no parent.
        return inflate(inflater, null, false);
    }

    public static DialogFilterGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_filter_gender, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call builds a new binding and re-tags the view. Binding the same root twice leaves the
     * later binding stored on it.
     */
    public static DialogFilterGenderBinding bind(View view) {
        return new DialogFilterGenderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * Empty, since with no variables there is nothing to write to the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Never calls requestRebind, so executeBindings is not scheduled from here.
     */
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
