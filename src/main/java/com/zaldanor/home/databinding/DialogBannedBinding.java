/*
 * Holds typed references to four text views of an inflated view tree, so screens can set their
 * text and clicks without searching by id. Either inflate method inflates the tree and passes its
 * root to bind. The public constructor runs mapBindings over the tree with the id table, and the
 * private constructor copies slots 1 to 4 into the fields before tagging the root. No variables or
 * observable fields exist, so the update hooks have nothing to run.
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
 * Binding for the dialog_banned layout: each view its screens read, found by id.
 */
public class DialogBannedBinding extends ViewDataBinding {

    /**
     * Id-to-slot table read by mapBindings; the four ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTime, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }

    public final android.widget.TextView tvTime;
    /**
     * Held as a TextView, so the view with this id must be a TextView or subclass; otherwise the
     * cast in the constructor throws ClassCastException.
     */
    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;

    public DialogBannedBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 5 is the top slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogBannedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields, so change callbacks never arrive.
        super(bindingComponent, root, 0);
        this.tvTime = (android.widget.TextView) bindings[1];
        this.btnConfirm = (android.widget.TextView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvContent = (android.widget.TextView) bindings[4];
        // Tags the root view so the library can map it back to this binding.
        setRootTag(root);
    }

    public static DialogBannedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBannedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_banned, parent, false);
        // A true flag with the one-argument overload's null parent would fail at addView, so
        // attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBannedBinding bind(View view) {
        return new DialogBannedBinding(DataBindingUtil.getDefaultComponent(), view);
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
