/*
 * Wraps an inflated ui_kit_media_preview view tree so code can reach six of its views as typed
 * final fields. The public constructor asks mapBindings to walk the tree once and put each view
 * whose id is in sViewsWithIds into its slot of a seven-slot array. The private constructor then
 * casts slots 1 to 6 into the fields. inflate builds the tree and bind wraps one that already
 * exists, and both end in the same constructor pair.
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
 * Binding for the ui_kit_media_preview layout: each view its screens read, found by id.
 */
public class UiKitMediaPreviewBinding extends ViewDataBinding {

    /**
     * Maps a view id to its slot in the array mapBindings fills. Slot 0 is never given here, so
     * the first field reads slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.pagerContainer, 4);
        sViewsWithIds.put(R.id.layoutMark, 5);
        sViewsWithIds.put(R.id.imageView, 6);
    }

    public final androidx.viewpager.widget.ViewPager viewPager;
    public final android.view.View closeButton;
    public final com.core.uikit.view.UiKitVideoView videoView;
    public final android.view.View pagerContainer;
    public final android.widget.LinearLayout layoutMark;
    public final android.widget.ImageView imageView;

    public UiKitMediaPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is the six mapped ids plus slot 0. A mapped id missing from the tree leaves
        // its slot null, and the matching field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UiKitMediaPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable fields, so onFieldChange below has nothing to be told about.
        super(bindingComponent, root, 0);
        // A view with a mapped id but a different class fails this cast with a ClassCastException.
        this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[1];
        this.closeButton = (android.view.View) bindings[2];
        this.videoView = (com.core.uikit.view.UiKitVideoView) bindings[3];
        this.pagerContainer = (android.view.View) bindings[4];
        this.layoutMark = (android.widget.LinearLayout) bindings[5];
        this.imageView = (android.widget.ImageView) bindings[6];
        setRootTag(root);
    }

    public static UiKitMediaPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiKitMediaPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ui_kit_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiKitMediaPreviewBinding bind(View view) {
        return new UiKitMediaPreviewBinding(DataBindingUtil.getDefaultComponent(), view);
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
