/*
 * Binds the ye_live_fragment layout. mapBindings fills a sixteen-slot array from the id table, and
 * slots 1 to 15 are copied into typed fields. The public constructor, bind and both inflate
 * overloads all end in the private array constructor, which also tags root with this binding. No
 * variables or observables exist, so the rebind hooks do nothing and callers read the fields
 * directly.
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
 * Binding for the ye_live_fragment layout: each view its screens read, found by id.
 */
public class YeLiveFragmentBinding extends ViewDataBinding {

    /**
     * Maps each view id to its array slot. Slot 0 is left for the root, which is not listed here,
     * so the array needs 15 + 1 = 16 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewFlipper, 1);
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.matchLayout, 3);
        sViewsWithIds.put(R.id.waveView, 4);
        sViewsWithIds.put(R.id.avatarImage, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.likeButton, 7);
        sViewsWithIds.put(R.id.dislikeButton, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
        sViewsWithIds.put(R.id.guideImage, 10);
        sViewsWithIds.put(R.id.guideText, 11);
        sViewsWithIds.put(R.id.stateView, 12);
        sViewsWithIds.put(R.id.svgaImage, 13);
        sViewsWithIds.put(R.id.placeholderLayout, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
    }

    public final android.widget.FrameLayout viewFlipper;
    public final android.view.View emptyLayout;
    public final android.view.View matchLayout;
    public final android.view.View waveView;
    public final android.view.View avatarImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ImageView likeButton;
    public final android.widget.ImageView dislikeButton;
    public final android.widget.TextView emptyText;
    public final android.view.View guideImage;
    public final android.view.View guideText;
    public final android.view.View stateView;
    public final android.view.View svgaImage;
    public final android.view.View placeholderLayout;
    public final android.view.View loadingView;

    public YeLiveFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // No included layouts are passed. A view whose id is not found leaves its slot null, and
        // so its field is null too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private YeLiveFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Five slots are cast to concrete types: FrameLayout, RecyclerView, two ImageViews and a
        // TextView. Any other view type at those ids throws ClassCastException. The remaining
        // slots are kept as plain View and need a cast at the point of use.
        this.viewFlipper = (android.widget.FrameLayout) bindings[1];
        this.emptyLayout = (android.view.View) bindings[2];
        this.matchLayout = (android.view.View) bindings[3];
        this.waveView = (android.view.View) bindings[4];
        this.avatarImage = (android.view.View) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.likeButton = (android.widget.ImageView) bindings[7];
        this.dislikeButton = (android.widget.ImageView) bindings[8];
        this.emptyText = (android.widget.TextView) bindings[9];
        this.guideImage = (android.view.View) bindings[10];
        this.guideText = (android.view.View) bindings[11];
        this.stateView = (android.view.View) bindings[12];
        this.svgaImage = (android.view.View) bindings[13];
        this.placeholderLayout = (android.view.View) bindings[14];
        this.loadingView = (android.view.View) bindings[15];
        // Stores this binding on root, so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
    }

    public static YeLiveFragmentBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static YeLiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ye_live_fragment, parent, false);
        // attachToParent true requires a non-null parent, because parent.addView is called without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static YeLiveFragmentBinding bind(View view) {
        // Each call builds a new binding and runs mapBindings over view again.
        return new YeLiveFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because executeBindings has nothing to write, so there is never pending
        // work.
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
