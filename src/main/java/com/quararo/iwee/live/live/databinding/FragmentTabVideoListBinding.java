/*
 * Holds the views of an inflated fragment_tab_video_list layout as typed fields: a
 * MultiStateContainer, a UiKitRefreshLayout, a RecyclerView and two plain Views. mapBindings fills
 * an array by the slot numbers in the static id table, and the private constructor casts each slot
 * into its field. inflate and bind both end in the public constructor. The layout binds no
 * variables or observed fields, so the lifecycle overrides do nothing.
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
 * Binding for the fragment_tab_video_list layout: each view its screens read, found by id.
 */
public class FragmentTabVideoListBinding extends ViewDataBinding {

    /**
     * Holds slots 1 to 5. It is shared by all instances and filled once by the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.stateContainer, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.actionImage, 5);
    }

    public final com.core.uikit.view.statepage.MultiStateContainer stateContainer;
    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View loadingView;
    public final android.view.View actionImage;

    public FragmentTabVideoListBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slots 0 to 5, and it must stay above the highest slot in the table or
        // mapBindings has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentTabVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts are checked only at run time. If the view under stateContainer or
        // refreshLayout is of another class, construction throws ClassCastException.
        this.stateContainer = (com.core.uikit.view.statepage.MultiStateContainer) bindings[1];
        this.refreshLayout = (com.core.uikit.view.UiKitRefreshLayout) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.loadingView = (android.view.View) bindings[4];
        this.actionImage = (android.view.View) bindings[5];
        // Tags the root with this binding so the library can look it up later from the view.
        setRootTag(root);
    }

    public static FragmentTabVideoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTabVideoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.fragment_tab_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabVideoListBinding bind(View view) {
        return new FragmentTabVideoListBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings has nothing to apply.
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
