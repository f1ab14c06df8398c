/*
 * Keeps typed references to three views of an inflated view tree: a close control, a content
 * container held as a plain View, and a confirm control. The inflate methods route the root
 * through bind to the public constructor. mapBindings walks the tree once, and the private
 * constructor casts slots 1 to 3 into the fields. No variables exist, so the binding overrides do
 * no work.
 */
package com.zaldanor.home.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the new_user_exposure layout: each view its screens read, found by id.
 */
public class NewUserExposureBinding extends ViewDataBinding {

    /**
     * Maps each id to an array slot; the three ids use slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.btnConfirm, 3);
    }

    public final android.widget.TextView btnClose;
    /**
     * Typed as plain View, so its cast succeeds whatever kind of view carries this id.
     */
    public final android.view.View contentLayout;
    public final android.widget.TextView btnConfirm;

    public NewUserExposureBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the largest slot, 3, plus one; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NewUserExposureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        this.btnClose = (android.widget.TextView) bindings[1];
        this.contentLayout = (android.view.View) bindings[2];
        this.btnConfirm = (android.widget.TextView) bindings[3];
        // Tags the root so the library can map it back to this binding.
        setRootTag(root);
    }

    public static NewUserExposureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewUserExposureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.new_user_exposure, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewUserExposureBinding bind(View view) {
        return new NewUserExposureBinding(DataBindingUtil.getDefaultComponent(), view);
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
