/*
 * Gives typed access to the single id-carrying view of the pay_feedback_item layout, the title
 * text. The public constructor has mapBindings fill an array by the static id table. The private
 * constructor then casts that slot into the field and tags the root. The inflate overloads create
 * the view tree and pass its root to bind.
 */
package com.zaldanor.business.pay.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the pay_feedback_item layout: each view its screens read, found by id.
 */
public class PayFeedbackItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvFeedbackTitle, 1);
    }

    public final android.widget.TextView tvFeedbackTitle;

    public PayFeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots for one id: slot 1 holds the title, and slot 0 is unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PayFeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so no change listeners are set up.
        super(bindingComponent, root, 0);
        this.tvFeedbackTitle = (android.widget.TextView) bindings[1];
        // Ties the root to this binding for DataBindingUtil.getBinding.
        setRootTag(root);
    }

    public static PayFeedbackItemBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static PayFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.pay_feedback_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayFeedbackItemBinding bind(View view) {
        // Builds a new binding each call; its constructor retags the view.
        return new PayFeedbackItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // No variables, so any id is refused.
        return false;
    }
}
