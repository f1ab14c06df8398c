/*
 * Keeps five views of the gift_combo_click layout in final fields: a progress bar, the comboClick
 * view, a count text and two images. Creation goes through inflate, then bind with the default
 * component, then the constructor. The constructor reads each view out of the slot array that
 * mapBindings fills by matching ids against sViewsWithIds. No variables are declared, so the
 * binding callbacks do nothing and report false.
 */
package com.business.gift.common.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the gift_combo_click layout: each view its screens read, found by id.
 */
public class GiftComboClickBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.comboClick, 2);
        sViewsWithIds.put(R.id.comboCount, 3);
        sViewsWithIds.put(R.id.comboBadge, 4);
        sViewsWithIds.put(R.id.comboIcon, 5);
    }

    public final android.widget.ProgressBar progressBar;
    public final android.view.View comboClick;
    public final android.widget.TextView comboCount;
    public final android.widget.ImageView comboBadge;
    public final android.widget.ImageView comboIcon;

    public GiftComboClickBinding(DataBindingComponent bindingComponent, View root) {
        // Six is the slot count: ids sit at 1 to 5, and slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GiftComboClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // An id not found under root leaves its slot null, so progressBar or any other field can
        // be null.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.comboClick = (android.view.View) bindings[2];
        this.comboCount = (android.widget.TextView) bindings[3];
        this.comboBadge = (android.widget.ImageView) bindings[4];
        this.comboIcon = (android.widget.ImageView) bindings[5];
        // Sets root's tag to this binding so it can be found from the view.
        setRootTag(root);
    }

    public static GiftComboClickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params unless attachToParent is true, in which case the root is
     * added to it; a null parent then fails.
     */
    public static GiftComboClickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gift_combo_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftComboClickBinding bind(View view) {
        return new GiftComboClickBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // False for any id, as no variables exist.
        return false;
    }
}
