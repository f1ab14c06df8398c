/*
 * Gives typed access to two text views, a tip and a confirm control, in one inflated view tree.
 * The inflate methods create the tree, then bind runs the public constructor. mapBindings walks
 * the tree once, and the private constructor reads slots 1 and 2 into the fields. The class
 * declares no variables, so the overridden binding hooks do nothing.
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
 * Binding for the free_card_tip layout: each view its screens read, found by id.
 */
public class FreeCardTipBinding extends ViewDataBinding {

    /**
     * Id-to-slot table; the two ids use slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTip, 1);
        sViewsWithIds.put(R.id.tvConfirm, 2);
    }

    public final android.widget.TextView tvTip;
    public final android.widget.TextView tvConfirm;

    public FreeCardTipBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the largest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FreeCardTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        this.tvTip = (android.widget.TextView) bindings[1];
        this.tvConfirm = (android.widget.TextView) bindings[2];
        // Tags the root so the library can later find this binding from the view.
        setRootTag(root);
    }

    public static FreeCardTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FreeCardTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.free_card_tip, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FreeCardTipBinding bind(View view) {
        return new FreeCardTipBinding(DataBindingUtil.getDefaultComponent(), view);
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
