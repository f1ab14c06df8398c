/*
 * Exposes the three views of the collection layout that have ids, found once when the binding is
 * built. inflate creates the tree and passes the root to bind. The public constructor gathers the
 * views by id into an array, and the private constructor casts each into its field and tags the
 * root. With no variables in the layout, the update overrides are empty.
 */
package com.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the collection layout: each view its screens read, found by id.
 */
public class CollectionBinding extends ViewDataBinding {

    /**
     * Filled once at class load and shared by all instances: emptyView to slot 1, contentLayout to
     * 2 and emojiContainer to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.emojiContainer, 3);
    }

    public final android.view.View emptyView;
    public final android.widget.FrameLayout contentLayout;
    public final android.view.ViewGroup emojiContainer;

    public CollectionBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 4 covers slots 1 to 3; slot 0 is not read, and a view missing from
        // the tree leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyView = (android.view.View) bindings[1];
        // contentLayout must be a FrameLayout and emojiContainer a ViewGroup in the layout, or
        // these casts throw.
        this.contentLayout = (android.widget.FrameLayout) bindings[2];
        this.emojiContainer = (android.view.ViewGroup) bindings[3];
        // Tags the root so the library can find this binding from the view.
        setRootTag(root);
    }

    public static CollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.collection, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollectionBinding bind(View view) {
        return new CollectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No expressions exist, so nothing is ever pending.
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
