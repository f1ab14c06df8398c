/*
 * Binds the live_preview layout to its beauty control view and its preview frame. The public
 * constructor collects the two views by id into a three-slot array, and the private one casts them
 * into fields and tags the root. Both inflate overloads and bind go through that path, and with no
 * variables or observed fields the binding hooks return false or do nothing.
 */
package com.live.makeup.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the live_preview layout: each view its screens read, found by id.
 */
public class LivePreviewBinding extends ViewDataBinding {

    /**
     * fuBeautyControl goes to slot 1 and previewPv to slot 2, matching bindings[1] and bindings[2]
     * in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fuBeautyControl, 1);
        sViewsWithIds.put(R.id.previewPv, 2);
    }

    public final com.core.uikit.view.makeup.view.FuBeautyControlView fuBeautyControl;
    public final android.widget.FrameLayout previewPv;

    public LivePreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LivePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires the layout view with id fuBeautyControl to be a FuBeautyControlView;
        // any other class throws ClassCastException during bind.
        this.fuBeautyControl = (com.core.uikit.view.makeup.view.FuBeautyControlView) bindings[1];
        this.previewPv = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
    }

    public static LivePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LivePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LivePreviewBinding bind(View view) {
        return new LivePreviewBinding(DataBindingUtil.getDefaultComponent(), view);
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

    /**
     * No variable id is accepted: a caller that sets one gets false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
