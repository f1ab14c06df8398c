/*
 * Binds the layout_emoji_normal layout, exposing a RecyclerView in the field viewPager and a
 * FrameLayout in indicatorContainer. Callers go through inflate or bind, and both reach the public
 * constructor with the default DataBindingComponent. There, mapBindings fills an array from the
 * tree, and the private constructor casts slots 1 and 2 into the fields. The binding declares no
 * variables and no observed fields, so every data binding override does nothing or returns false.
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
 * Binding for the layout_emoji_normal layout: each view its screens read, found by id.
 */
public class LayoutEmojiNormalBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.indicatorContainer, 2);
    }

    public final androidx.recyclerview.widget.RecyclerView viewPager;
    public final android.widget.FrameLayout indicatorContainer;

    public LayoutEmojiNormalBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is not read, and slots 1 and 2 receive the views registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutEmojiNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange below never reports a change.
        super(bindingComponent, root, 0);
        this.viewPager = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.indicatorContainer = (android.widget.FrameLayout) bindings[2];
        setRootTag(root);
    }

    public static LayoutEmojiNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEmojiNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.layout_emoji_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEmojiNormalBinding bind(View view) {
        return new LayoutEmojiNormalBinding(DataBindingUtil.getDefaultComponent(), view);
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
