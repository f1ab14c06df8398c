/*
 * Exposes four views of the emoji_tab layout by id. inflate creates the tree and hands the root to
 * bind; the public constructor places each id's view in an array slot through the static table,
 * and the private constructor casts the slots into fields and tags the root. No variables exist,
 * so the update methods do nothing.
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
 * Binding for the emoji_tab layout: each view its screens read, found by id.
 */
public class EmojiTabBinding extends ViewDataBinding {

    /**
     * Built once when the class loads: tabLayout to slot 1, logoImage to 2, viewPager to 3 and
     * tabIcon to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.logoImage, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabIcon, 4);
    }

    public final android.view.View tabLayout;
    public final android.view.View logoImage;
    public final androidx.recyclerview.widget.RecyclerView viewPager;
    public final android.widget.ImageView tabIcon;

    public EmojiTabBinding(DataBindingComponent bindingComponent, View root) {
        // The array length of 5 reaches slot 4; slot 0 is not read, and a missing view gives a
        // null field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private EmojiTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // tabLayout and logoImage are taken as plain Views, so any view class fits.
        this.tabLayout = (android.view.View) bindings[1];
        this.logoImage = (android.view.View) bindings[2];
        // The view with id viewPager is cast to RecyclerView, so the layout must use a
        // RecyclerView under that id or building the binding throws.
        this.viewPager = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.tabIcon = (android.widget.ImageView) bindings[4];
        // Lets the library find this binding from the root view.
        setRootTag(root);
    }

    public static EmojiTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmojiTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.emoji_tab, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiTabBinding bind(View view) {
        return new EmojiTabBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no expressions are bound.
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
