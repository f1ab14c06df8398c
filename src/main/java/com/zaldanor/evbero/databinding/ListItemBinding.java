/*
 * Binds the list_item layout. A static table gives eight view ids slots 1 to 8, mapBindings fills
 * a nine-slot array from the root's tree, and the private constructor casts each slot into a
 * public field. inflate creates the view unattached, then calls bind, which reaches the public
 * constructor with the default binding component. No variables or observed fields exist, so the
 * rebinding methods keep no state.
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
 * Binding for the list_item layout: each view its screens read, found by id.
 */
public class ListItemBinding extends ViewDataBinding {

    /**
     * Each slot must agree with the index read in the private constructor; e.g. R.id.resText is
     * slot 8 and is read from bindings[8] into resText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarView, 1);
        sViewsWithIds.put(R.id.descText, 2);
        sViewsWithIds.put(R.id.leftIcon, 3);
        sViewsWithIds.put(R.id.levelText, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.countText, 6);
        sViewsWithIds.put(R.id.rightIcon, 7);
        sViewsWithIds.put(R.id.resText, 8);
    }

    public final android.view.View avatarView;
    public final android.widget.TextView descText;
    public final android.widget.ImageView leftIcon;
    public final android.widget.TextView levelText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    public final android.view.View rightIcon;
    public final android.widget.TextView resText;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover 0 to 8; slot 0 is never read by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarView = (android.view.View) bindings[1];
        this.descText = (android.widget.TextView) bindings[2];
        this.leftIcon = (android.widget.ImageView) bindings[3];
        this.levelText = (android.widget.TextView) bindings[4];
        this.nameText = (android.widget.TextView) bindings[5];
        this.countText = (android.widget.TextView) bindings[6];
        this.rightIcon = (android.view.View) bindings[7];
        this.resText = (android.widget.TextView) bindings[8];
        setRootTag(root);
    }

    /**
     * Returns an unattached root, since there is no parent to add it to.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding bind(View view) {
        return new ListItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
