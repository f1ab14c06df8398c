/*
 * Binds the pay feedback dialog's layout. It inflates the layout or takes a given root, finds the
 * submit button, the list and the close button once, and exposes them as final fields. The static
 * id table tells the base class which views to collect and into which array slot, and the private
 * constructor reads those slots. The layout has no variables or expressions, so the overrides at
 * the end do no work.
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
 * Binding for the dialog_pay_feedback layout: each view its screens read, found by id.
 */
public class DialogPayFeedbackBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. These slot numbers must
     * match the indices the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
    }

    public final android.view.View submitButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View closeButton;

    public DialogPayFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the array size, one more than the highest slot used (3). Slot 0 is not read by this
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogPayFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, means no observable fields are tracked, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        this.submitButton = (android.view.View) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // A view of another type under that id would throw ClassCastException in these casts. An
        // id missing from the layout leaves its field null.
        this.closeButton = (android.view.View) bindings[3];
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
    }

    public static DialogPayFeedbackBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static DialogPayFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_pay_feedback, parent, false);
        // Passing true requires a non-null parent, or addView throws NullPointerException. The
        // parent also supplies the layout params during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPayFeedbackBinding bind(View view) {
        // Uses the default DataBindingComponent set for the app, if any.
        return new DialogPayFeedbackBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending, because the layout binds no expressions.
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
        // This layout declares no variables, so every variable is refused.
        return false;
    }
}
