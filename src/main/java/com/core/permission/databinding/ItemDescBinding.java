/*
 * Exposes the four views of the item_desc layout that have ids as final fields, found in one pass
 * over the view tree when the binding is built. inflate creates the tree, bind wraps the root, and
 * the public constructor collects the views by id into an array that the private constructor casts
 * into fields. The ids and slots are the same as in ActivityPermissionBinding, but this class
 * keeps its own table. Nothing is bound to data, so the update overrides are empty.
 */
package com.core.permission.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the item_desc layout: each view its screens read, found by id.
 */
public class ItemDescBinding extends ViewDataBinding {

    /**
     * Loaded once per class and shared by all instances; maps layoutContent, ivIcon, tvTitle and
     * tvDesc to slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }

    public final android.view.View layoutContent;
    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDesc;

    public ItemDescBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 5 entries so that index 4 exists; slot 0 is not read, and any id not found
        // in the tree leaves a null field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutContent = (android.view.View) bindings[1];
        this.ivIcon = (android.widget.ImageView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[3];
        // A view found under one of these ids but of another class makes the cast throw while the
        // binding is built.
        this.tvDesc = (android.widget.TextView) bindings[4];
        // Tags the root with this binding so the library can look it up from the view.
        setRootTag(root);
    }

    public static ItemDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.item_desc, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDescBinding bind(View view) {
        return new ItemDescBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // The layout declares no variables, so every call is refused with false.
        return false;
    }
}
