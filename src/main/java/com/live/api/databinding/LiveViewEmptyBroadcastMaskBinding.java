/*
 * Binds the live_view_empty_broadcast_mask layout and keeps its close image and quit text view as
 * final fields. ivClose takes slot 1 and btnQuit slot 2 in the static table. mapBindings fills a
 * three-entry array from one pass over the views, and the private constructor casts both slots
 * before tagging the root. The class has no variables, so its binding hooks only return false or
 * do nothing.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the live_view_empty_broadcast_mask layout: each view its screens read, found by id.
 */
public class LiveViewEmptyBroadcastMaskBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 must match bindings[1] and bindings[2] in the private constructor.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.btnQuit, 2);
    }

    public final android.widget.ImageView ivClose;
    public final android.widget.TextView btnQuit;

    public LiveViewEmptyBroadcastMaskBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slots 0 to 2; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LiveViewEmptyBroadcastMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A layout view with id ivClose that is not an ImageView makes this cast throw, and the
        // root is then never tagged.
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.btnQuit = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    public static LiveViewEmptyBroadcastMaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveViewEmptyBroadcastMaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_view_empty_broadcast_mask, parent, false);
        // attachToParent true needs a non-null parent here, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveViewEmptyBroadcastMaskBinding bind(View view) {
        return new LiveViewEmptyBroadcastMaskBinding(DataBindingUtil.getDefaultComponent(), view);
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
