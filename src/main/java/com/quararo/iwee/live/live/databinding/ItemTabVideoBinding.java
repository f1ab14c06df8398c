/*
 * Exposes the background ImageView, the UiKitSVGAImageView and the nickname TextView of an
 * inflated item_tab_video view tree as typed fields. mapBindings collects the views listed in the
 * static table into a 4-slot array. The private constructor casts slots 1 to 3 into the fields and
 * tags the root. inflate and bind both reach the public constructor, and the lifecycle overrides
 * are empty because the layout declares no variables.
 */
package com.quararo.iwee.live.live.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the item_tab_video layout: each view its screens read, found by id.
 */
public class ItemTabVideoBinding extends ViewDataBinding {

    /**
     * Three entries, slots 1 to 3, filled once when the class loads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.svgaEffect, 2);
        sViewsWithIds.put(R.id.tvNickname, 3);
    }

    public final android.widget.ImageView ivBackground;
    public final com.core.uikit.view.UiKitSVGAImageView svgaEffect;
    public final android.widget.TextView tvNickname;

    public ItemTabVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Size 4 fits slots 0 to 3, so each slot in the table is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemTabVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBackground = (android.widget.ImageView) bindings[1];
        // Throws ClassCastException if the layout's view under svgaEffect is not a
        // UiKitSVGAImageView.
        this.svgaEffect = (com.core.uikit.view.UiKitSVGAImageView) bindings[2];
        this.tvNickname = (android.widget.TextView) bindings[3];
        setRootTag(root);
    }

    public static ItemTabVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTabVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.item_tab_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabVideoBinding bind(View view) {
        // Passes the default binding component, so both inflate overloads build with the same
        // component as a direct bind call.
        return new ItemTabVideoBinding(DataBindingUtil.getDefaultComponent(), view);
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
