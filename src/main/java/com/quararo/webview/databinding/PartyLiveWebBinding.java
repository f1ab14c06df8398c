/*
 * Holds typed references to the four id'd views of the party_live_web layout. inflate inflates the
 * layout and passes its root to bind, which builds the binding. The constructor pair has
 * mapBindings fill an array from the id-to-slot table, then casts each slot into its field. The
 * layout has no variables, so the data-binding hooks below do nothing.
 */
package com.quararo.webview.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the party_live_web layout: each view its screens read, found by id.
 */
public class PartyLiveWebBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * match the indexes read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.web_container, 2);
        sViewsWithIds.put(R.id.ratio_view, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public final android.view.View backgroundView;
    public final android.widget.FrameLayout webContainer;
    public final android.view.View ratioView;
    public final com.core.uikit.view.UiKitLoadingView loading;

    public PartyLiveWebBinding(DataBindingComponent bindingComponent, View root) {
        // A slot count of 5 covers indexes 0 to 4, and only 1 to 4 are read back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PartyLiveWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // A view missing from the layout leaves its slot null, so the field is null. A view of
        // another type throws ClassCastException here.
        this.backgroundView = (android.view.View) bindings[1];
        this.webContainer = (android.widget.FrameLayout) bindings[2];
        this.ratioView = (android.view.View) bindings[3];
        this.loading = (com.core.uikit.view.UiKitLoadingView) bindings[4];
        setRootTag(root);
    }

    public static PartyLiveWebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartyLiveWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.party_live_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartyLiveWebBinding bind(View view) {
        return new PartyLiveWebBinding(DataBindingUtil.getDefaultComponent(), view);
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
