/*
 * Data-binding class for the member audience layout that exposes four child views: a loading view,
 * a group, a RecyclerView and an action TextView. sViewsWithIds ties each view id to an array
 * slot. mapBindings walks the inflated tree, filling those slots, and the private constructor
 * casts each slot into its field. inflate and bind reach the same constructor. There are no
 * variables or expressions, so the binding-cycle overrides do nothing.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the norvi_tra_member_audience layout: each view its screens read, found by id.
 */
public class NorviTraMemberAudienceBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots 1 to 4 of the array that mapBindings returns; slot 0 is not read for
     * these fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.group, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.actionText, 4);
    }

    public final android.view.View loading;
    public final android.view.View group;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView actionText;

    public NorviTraMemberAudienceBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length and must be greater than the largest slot, 4. Adding a view means
        // raising this number, adding a put above and adding a cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NorviTraMemberAudienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view under that id has the declared type. loading and group are
        // plain View, so any view fits, while recyclerView and actionText throw ClassCastException
        // on a mismatch. A slot that no view filled stays null, and so does its field.
        this.loading = (android.view.View) bindings[1];
        this.group = (android.view.View) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.actionText = (android.widget.TextView) bindings[4];
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
    }

    public static NorviTraMemberAudienceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NorviTraMemberAudienceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.norvi_tra_member_audience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NorviTraMemberAudienceBinding bind(View view) {
        return new NorviTraMemberAudienceBinding(DataBindingUtil.getDefaultComponent(), view);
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
