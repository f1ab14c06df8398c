/*
 * Binds the web_view layout: a container FrameLayout and an included title bar wrapped in the
 * nested Toolbar holder. inflate inflates the layout and passes its root to bind. mapBindings
 * fills a three-slot array from the id table. The constructor then casts slot 2 to the container
 * and hands slot 1 to Toolbar, which looks up its own children. The layout has no variables, so
 * the binding hooks are empty.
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
 * Binding for the web_view layout: each view its screens read, found by id.
 */
public class WebViewBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    public final Toolbar toolbar;
    public final android.widget.FrameLayout container;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is unread, 1 is the toolbar root and 2 is the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 must be non-null, because Toolbar calls findViewById on it at once. A layout
        // without the toolbar id fails here with NullPointerException.
        this.toolbar = new Toolbar((android.view.View) bindings[1]);
        this.container = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View view) {
        return new WebViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because executeBindings has no work to do.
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

    /** The included title bar: its root, the back button and the page title. */
    public static final class Toolbar {
        public final android.view.View root;
        public final android.view.View backButton;
        public final android.widget.TextView titleText;

        Toolbar(android.view.View root) {
            this.root = root;
            // The search covers only the toolbar root's views. A missing id gives null, not an
            // exception.
            this.backButton = root.findViewById(R.id.back_button);
            this.titleText = root.findViewById(R.id.title_text);
        }
    }
}
