/*
 * Wraps an inflated more layout and keeps direct references to its title bar, submit button and
 * content layout, each found once by id when the binding is built. inflate creates the view tree
 * and hands it to bind, bind calls the public constructor, and that constructor walks the tree
 * with mapBindings before the private one stores the views. The layout declares no variables or
 * observables, so every rebinding hook does nothing.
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
 * Binding for the more layout: each view its screens read, found by id.
 */
public class MoreBinding extends ViewDataBinding {

    /**
     * Gives each view id the array slot that mapBindings fills; slots 1 to 3 are the ones the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBarMore, 1);
        sViewsWithIds.put(R.id.submitButton, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
    }

    public final com.core.uikit.view.UiKitTitleBar titleBarMore;
    public final android.view.View submitButton;
    public final android.view.View contentLayout;

    public MoreBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: slot 0 plus the three mapped ids, so an id mapped past slot
        // 3 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the view with that id is not a UiKitTitleBar, and
        // the slot stays null if the id is absent from the layout.
        this.titleBarMore = (com.core.uikit.view.UiKitTitleBar) bindings[1];
        this.submitButton = (android.view.View) bindings[2];
        this.contentLayout = (android.view.View) bindings[3];
        // Tags the root with this binding so the data-binding library can find it again from the
        // view.
        setRootTag(root);
    }

    public static MoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.more, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreBinding bind(View view) {
        return new MoreBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has nothing to run.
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
