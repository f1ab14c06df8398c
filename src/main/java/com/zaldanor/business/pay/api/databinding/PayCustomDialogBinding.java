/*
 * Gives typed access to the six id-carrying views of the pay_custom_dialog layout, such as the
 * product RecyclerView and the loading view, with no data expressions. The public constructor has
 * mapBindings collect views into an array by the static id table. The private constructor casts
 * each slot into a field and tags the root. The inflate overloads build the view tree and pass its
 * root to bind.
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
 * Binding for the pay_custom_dialog layout: each view its screens read, found by id.
 */
public class PayCustomDialogBinding extends ViewDataBinding {

    /**
     * Filled once at class load and shared; slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvProducts, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.tvCoinCount, 4);
        sViewsWithIds.put(R.id.groupContent, 5);
        sViewsWithIds.put(R.id.tvReload, 6);
    }

    public final androidx.recyclerview.widget.RecyclerView rvProducts;
    public final android.widget.ImageView ivBack;
    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final android.widget.TextView tvCoinCount;
    public final android.view.View groupContent;
    public final android.widget.TextView tvReload;

    public PayCustomDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array is one larger than the number of ids; slot 0 is not assigned to any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PayCustomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no listeners are registered and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.rvProducts = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.ivBack = (android.widget.ImageView) bindings[2];
        // The view under loadingView must be a UiKitLoadingView or this cast throws.
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[3];
        this.tvCoinCount = (android.widget.TextView) bindings[4];
        this.groupContent = (android.view.View) bindings[5];
        this.tvReload = (android.widget.TextView) bindings[6];
        // Tags the root so DataBindingUtil.getBinding(root) returns this binding.
        setRootTag(root);
    }

    public static PayCustomDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static PayCustomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.pay_custom_dialog, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayCustomDialogBinding bind(View view) {
        // Each call makes a new binding; the constructor retags the view with it.
        return new PayCustomDialogBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // The layout has no variables, so every id returns false.
        return false;
    }
}
