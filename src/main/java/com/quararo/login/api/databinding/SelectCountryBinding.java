/*
 * Binds the select_country layout's three id'd views (the letter navigation, the country list and
 * the letter text view) to public final fields. A static table maps each id to a slot. mapBindings
 * fills those slots from the inflated view tree, and the private constructor casts them into the
 * fields and registers the binding on the root.
 */
package com.quararo.login.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the select_country layout: each view its screens read, found by id.
 */
public class SelectCountryBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots run 1 to 3, and each is read back by the constructor below. A new view needs
        // an entry here, a larger array, and a new field.
        sViewsWithIds.put(R.id.wordsNavigation, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvWord, 3);
    }

    public final com.quararo.login.captcha.view.WordsNavigation wordsNavigation;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvWord;

    public SelectCountryBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 4 is the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SelectCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the class the layout uses for that id; wordsNavigation, for one,
        // must be a WordsNavigation. A missing view leaves its field null.
        this.wordsNavigation = (com.quararo.login.captcha.view.WordsNavigation) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.tvWord = (android.widget.TextView) bindings[3];
        setRootTag(root);
    }

    public static SelectCountryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.select_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectCountryBinding bind(View view) {
        return new SelectCountryBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No variables or observables exist, so nothing is ever pending.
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
