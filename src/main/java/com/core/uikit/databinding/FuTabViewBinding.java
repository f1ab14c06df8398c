/*
 * Inflates or wraps the app_binding6_fu_tab_view layout and exposes its three LinearLayout tabs as
 * final fields. Both inflate overloads end in bind, which runs the public constructor with the
 * default DataBindingComponent. That constructor calls mapBindings to walk the view tree once and
 * collect the views whose ids appear in sViewsWithIds, and the private constructor copies them out
 * of the returned array by slot. The binding holds no variables or observed fields, so the data
 * binding hooks at the end do nothing.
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
 * Binding for the app_binding6_fu_tab_view layout: each view its screens read, found by id.
 */
public class FuTabViewBinding extends ViewDataBinding {

    /**
     * Maps each wanted view id to its slot in the array that mapBindings returns; slots start at
     * 1, and slot 0 is never read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabSkin, 1);
        sViewsWithIds.put(R.id.tabStyle, 2);
        sViewsWithIds.put(R.id.tabFilter, 3);
    }

    public final android.widget.LinearLayout tabSkin;
    public final android.widget.LinearLayout tabStyle;
    public final android.widget.LinearLayout tabFilter;

    public FuTabViewBinding(DataBindingComponent bindingComponent, View root) {
        // The array size must be at least one more than the highest slot in sViewsWithIds, here 3,
        // or tabFilter has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FuTabViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabSkin = (android.widget.LinearLayout) bindings[1];
        this.tabStyle = (android.widget.LinearLayout) bindings[2];
        this.tabFilter = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
    }

    public static FuTabViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FuTabViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.app_binding6_fu_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FuTabViewBinding bind(View view) {
        return new FuTabViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
