/*
 * Wraps the item_beauty_filter layout so callers get its ImageView and TextView without doing
 * their own lookups. inflate creates the view tree and hands it to bind, and bind supplies the
 * default DataBindingComponent. The constructors then turn one mapBindings pass over the tree into
 * the two final fields. No layout variables exist, so setVariable rejects every id by returning
 * false, and there is never pending binding work.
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
 * Binding for the item_beauty_filter layout: each view its screens read, found by id.
 */
public class ItemBeautyFilterBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    public final android.widget.ImageView imageView;
    public final android.widget.TextView textView;

    public ItemBeautyFilterBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slots 0 to 2, and the ids in sViewsWithIds fill slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemBeautyFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.textView = (android.widget.TextView) bindings[2];
        // Stores this binding as a tag on the root, so the data binding library can later return
        // it for the same view instead of building another.
        setRootTag(root);
    }

    public static ItemBeautyFilterBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build the root's layout params from, and
        // the root is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemBeautyFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.item_beauty_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBeautyFilterBinding bind(View view) {
        return new ItemBeautyFilterBinding(DataBindingUtil.getDefaultComponent(), view);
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
