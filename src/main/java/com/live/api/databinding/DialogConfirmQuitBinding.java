/*
 * Inflates or binds the dialog_confirm_quit layout and exposes six of its views as final fields: a
 * countdown text, a close image, title and content texts, and negative and positive texts. The
 * constructor first has mapBindings walk the view tree and drop each view whose id is in
 * sViewsWithIds into its slot, then casts the slots into the fields and tags the root. This
 * binding has no variables, so its binding hooks do nothing.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_confirm_quit layout: each view its screens read, found by id.
 */
public class DialogConfirmQuitBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow field order; for example tvCountdown's view lands in bindings[1].
        // Slot 0 is never read.
        sViewsWithIds.put(R.id.tvCountdown, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvNegative, 5);
        sViewsWithIds.put(R.id.tvPositive, 6);
    }

    public final android.widget.TextView tvCountdown;
    public final android.widget.ImageView btnClose;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvNegative;
    public final android.widget.TextView tvPositive;

    public DialogConfirmQuitBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped views plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogConfirmQuitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast needs the layout's view with that id to be of the declared type, or a
        // ClassCastException ends construction; an id missing from the layout leaves its field
        // null.
        this.tvCountdown = (android.widget.TextView) bindings[1];
        this.btnClose = (android.widget.ImageView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvContent = (android.widget.TextView) bindings[4];
        this.tvNegative = (android.widget.TextView) bindings[5];
        this.tvPositive = (android.widget.TextView) bindings[6];
        setRootTag(root);
    }

    public static DialogConfirmQuitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogConfirmQuitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_confirm_quit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogConfirmQuitBinding bind(View view) {
        return new DialogConfirmQuitBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Always false, so no data variable can be set.
        return false;
    }
}
