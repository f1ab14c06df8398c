/*
 * Holds typed references to four id'd views of the full_game_web_view layout. inflate inflates the
 * layout and passes the root to bind. The constructors let mapBindings collect the views by slot
 * and cast each one into a field. No variables or observables exist, so the binding hooks are
 * empty.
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
 * Binding for the full_game_web_view layout (the full-screen game page): the web container, the loading picture and
 * animation shown until the game has loaded, and the download progress text.
 */
public class ViewBindingInitializer extends ViewDataBinding {

    /**
     * Slot numbers here pair with the bindings indexes read in the private constructor. Changing
     * one side alone puts the wrong view in a field or throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_container, 1);
        sViewsWithIds.put(R.id.loading_image, 2);
        sViewsWithIds.put(R.id.loading_svga, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
    }

    public final android.widget.FrameLayout webContainer;
    public final android.widget.ImageView loadingImage;
    public final com.core.uikit.view.UiKitSVGAImageView loadingSvga;
    public final android.widget.TextView progressText;

    public ViewBindingInitializer(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewBindingInitializer(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webContainer = (android.widget.FrameLayout) bindings[1];
        this.loadingImage = (android.widget.ImageView) bindings[2];
        this.loadingSvga = (com.core.uikit.view.UiKitSVGAImageView) bindings[3];
        this.progressText = (android.widget.TextView) bindings[4];
        // setRootTag stores this binding on the root view, so a later lookup through
        // DataBindingUtil can find it.
        setRootTag(root);
    }

    public static ViewBindingInitializer inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewBindingInitializer inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater take layout params from parent
        // without adding the view. attachToParent then adds it, and this needs a non-null parent.
        View root = inflater.inflate(R.layout.full_game_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewBindingInitializer bind(View view) {
        return new ViewBindingInitializer(DataBindingUtil.getDefaultComponent(), view);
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
