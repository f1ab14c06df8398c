/*
 * Binds the game_item layout. A static table gives each of three view ids a slot, mapBindings
 * fills a four-slot array from the root's tree, and the private constructor reads slots 1 to 3
 * into public fields. Both inflate overloads and bind reach the public constructor with the
 * default binding component.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the game_item layout: each view its screens read, found by id.
 */
public class GameItemBinding extends ViewDataBinding {

    /**
     * Ids map to slots 1 to 3, and slot 0 of the mapped array is never read, so the size passed to
     * mapBindings is one more than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.plainIcon, 1);
        sViewsWithIds.put(R.id.gifIcon, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public final android.view.View plainIcon;
    public final android.view.View gifIcon;
    public final android.view.View indicator;

    public GameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.plainIcon = (android.view.View) bindings[1];
        this.gifIcon = (android.view.View) bindings[2];
        this.indicator = (android.view.View) bindings[3];
        setRootTag(root);
    }

    /**
     * Passes no parent and false, so the root comes back unattached.
     */
    public static GameItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.game_item, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GameItemBinding bind(View view) {
        return new GameItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because invalidateAll records nothing to rebind.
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
