/*
 * Gives typed access to seven views of the ui_kit_text_hint tree: six text and image widgets plus
 * the layoutContent container. mapBindings walks the tree once and places each view whose id is in
 * sViewsWithIds at its mapped index of an eight-slot array. The private constructor casts indexes
 * 1 to 7 into the final fields. There are no variables or observable fields, so the overrides at
 * the end all report that nothing is pending or accepted.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the ui_kit_text_hint layout: each view its screens read, found by id.
 */
public class UiKitTextHintBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.tvSingle, 2);
        sViewsWithIds.put(R.id.tvNegative, 3);
        sViewsWithIds.put(R.id.tvPositive, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.layoutContent, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }

    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvSingle;
    public final android.widget.TextView tvNegative;
    public final android.widget.TextView tvPositive;
    public final android.widget.ImageView ivClose;
    public final android.view.View layoutContent;
    public final android.widget.TextView tvTitle;

    public UiKitTextHintBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 slots are the seven mapped ids plus slot 0. tvTitle is mapped to 7, so the array
        // needs at least 8 slots for it to have a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The fields are final and set only here, so a binding keeps the views it found at
     * construction even if the tree changes later.
     */
    private UiKitTextHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvContent = (android.widget.TextView) bindings[1];
        this.tvSingle = (android.widget.TextView) bindings[2];
        this.tvNegative = (android.widget.TextView) bindings[3];
        this.tvPositive = (android.widget.TextView) bindings[4];
        this.ivClose = (android.widget.ImageView) bindings[5];
        this.layoutContent = (android.view.View) bindings[6];
        this.tvTitle = (android.widget.TextView) bindings[7];
        setRootTag(root);
    }

    public static UiKitTextHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiKitTextHintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ui_kit_text_hint, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiKitTextHintBinding bind(View view) {
        return new UiKitTextHintBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every id, telling the caller that no variable of this layout took the
        // value.
        return false;
    }
}
