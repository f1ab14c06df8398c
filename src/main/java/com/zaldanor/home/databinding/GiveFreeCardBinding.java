/*
 * Keeps typed references to six views of one inflated view tree: four text views, an image and a
 * divider held as a plain View. Inflating passes the root to bind, and the public constructor runs
 * mapBindings once with the id table. The private constructor then casts slots 1 to 6 into the
 * fields and tags the root. No variables or observed fields exist, so update requests have nothing
 * to do.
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
 * Binding for the give_free_card layout: each view its screens read, found by id.
 */
public class GiveFreeCardBinding extends ViewDataBinding {

    /**
     * Id-to-slot table for mapBindings; the six ids fill slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.btnConfirm, 3);
        sViewsWithIds.put(R.id.tvNextTip, 4);
        sViewsWithIds.put(R.id.ivCoin, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
    }

    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;
    /**
     * Held as a TextView, so the view with this id must be a TextView or subclass, or the
     * constructor's cast throws.
     */
    public final android.widget.TextView btnConfirm;
    public final android.widget.TextView tvNextTip;
    public final android.widget.ImageView ivCoin;
    /**
     * Typed as plain View, so this cast cannot fail on the view's class.
     */
    public final android.view.View viewLine;

    public GiveFreeCardBinding(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the highest slot, 6, plus one; slot 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GiveFreeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvContent = (android.widget.TextView) bindings[2];
        this.btnConfirm = (android.widget.TextView) bindings[3];
        this.tvNextTip = (android.widget.TextView) bindings[4];
        this.ivCoin = (android.widget.ImageView) bindings[5];
        this.viewLine = (android.view.View) bindings[6];
        // Tags the root view so the library can map it back to this binding.
        setRootTag(root);
    }

    public static GiveFreeCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiveFreeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.give_free_card, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiveFreeCardBinding bind(View view) {
        return new GiveFreeCardBinding(DataBindingUtil.getDefaultComponent(), view);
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
