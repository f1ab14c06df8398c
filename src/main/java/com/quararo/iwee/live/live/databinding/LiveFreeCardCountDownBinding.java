/*
 * Binds the live_free_card_count_down layout without exposing any child views. The id table is
 * empty, so the binding only tags the root. inflate and bind work as in the other bindings here,
 * and the lifecycle overrides do nothing because the layout declares no variables.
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
 * Binding for the live_free_card_count_down layout: each view its screens read, found by id.
 */
public class LiveFreeCardCountDownBinding extends ViewDataBinding {

    /**
     * The static block adds nothing, so no view id maps to a slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }


    public LiveFreeCardCountDownBinding(DataBindingComponent bindingComponent, View root) {
        // Size 1 is the smallest array mapBindings is given here, and the constructor below never
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private LiveFreeCardCountDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is still tagged, so the binding can be recovered from the root view.
        setRootTag(root);
    }

    public static LiveFreeCardCountDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveFreeCardCountDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_free_card_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveFreeCardCountDownBinding bind(View view) {
        return new LiveFreeCardCountDownBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there is nothing to bind.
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
