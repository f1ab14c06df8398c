/*
 * Binds the ui_kit_video_view tree, turning a platform VideoView, a loading view, a cover image
 * and a play button into typed final fields. mapBindings fills a five-slot array by id in one pass
 * over the tree, and the private constructor casts slots 1 to 4. inflate makes the tree from the
 * layout and bind wraps any tree already made; both end in the same constructors.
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
 * Binding for the ui_kit_video_view layout: each view its screens read, found by id.
 */
public class UiKitVideoViewBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array indexes, not view ids: videoView's view lands in slot 1 and
        // playButton's in slot 4.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.coverImage, 3);
        sViewsWithIds.put(R.id.playButton, 4);
    }

    public final android.widget.VideoView videoView;
    public final com.core.uikit.view.UiKitLoadingView loading;
    public final android.widget.ImageView coverImage;
    public final android.view.View playButton;

    public UiKitVideoViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UiKitVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast is to the platform VideoView, so the view with this id must be one or a
        // subclass of it, or the cast throws a ClassCastException.
        this.videoView = (android.widget.VideoView) bindings[1];
        this.loading = (com.core.uikit.view.UiKitLoadingView) bindings[2];
        this.coverImage = (android.widget.ImageView) bindings[3];
        this.playButton = (android.view.View) bindings[4];
        setRootTag(root);
    }

    public static UiKitVideoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiKitVideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ui_kit_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiKitVideoViewBinding bind(View view) {
        return new UiKitVideoViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since no variable or field exists whose change could queue a rebind.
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
