/*
 * Binds the vp_fu_tab_view layout's four tab views to fields. The public constructor fills a
 * five-slot array from the view tree by id through the static table, and the private one copies
 * slots 1 to 4 into fields and tags the root. The inflate overloads and bind all reach that
 * constructor; with no variables, the update hooks do nothing.
 */
package com.live.makeup.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the vp_fu_tab_view layout: each view its screens read, found by id.
 */
public class FuTabViewBinding extends ViewDataBinding {

    /**
     * Id-to-slot table: tabSkin is 1, tabMakeup 2, tabStyle 3 and tabFilter 4, and these are the
     * indices the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabSkin, 1);
        sViewsWithIds.put(R.id.tabMakeup, 2);
        sViewsWithIds.put(R.id.tabStyle, 3);
        sViewsWithIds.put(R.id.tabFilter, 4);
    }

    public final android.view.View tabSkin;
    public final android.view.View tabMakeup;
    public final android.view.View tabStyle;
    public final android.view.View tabFilter;

    public FuTabViewBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 leaves room for slots 1 to 4; an id the layout lacks leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FuTabViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabSkin = (android.view.View) bindings[1];
        this.tabMakeup = (android.view.View) bindings[2];
        this.tabStyle = (android.view.View) bindings[3];
        this.tabFilter = (android.view.View) bindings[4];
        setRootTag(root);
    }

    public static FuTabViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since addView is called on it.
     */
    public static FuTabViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.vp_fu_tab_view, parent, false);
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

    /**
     * Nothing is ever pending, because executeBindings has no work to run.
     */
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
