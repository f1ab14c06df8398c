/*
 * Binds the rose_item layout by locating each of its nine tagged views once and keeping each in a
 * public final field. The static table gives each view id a slot from 1 to 9. mapBindings fills a
 * ten-slot array from the inflated tree, and the private constructor casts each slot into its
 * field. The binding holds no variables or observables, so its data-binding hooks do nothing.
 */
package com.business.gift.effect.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the rose_item layout: each view its screens read, found by id.
 */
public class RoseItemBinding extends ViewDataBinding {

    /**
     * Slot 0 is left out of the table; the constructor reads only slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.roseWrapper, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.targetName, 5);
        sViewsWithIds.put(R.id.giftIcon, 6);
        sViewsWithIds.put(R.id.numberContainer, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.svgaImageView, 9);
    }

    public final android.widget.FrameLayout roseWrapper;
    public final android.view.View background;
    public final android.widget.TextView nickname;
    public final android.widget.ImageView avatar;
    public final android.widget.TextView targetName;
    public final android.widget.ImageView giftIcon;
    public final android.widget.FrameLayout numberContainer;
    public final android.widget.TextView countText;
    public final com.core.uikit.view.effect.EffectView svgaImageView;

    public RoseItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots, one past the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RoseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no local observable fields, matching onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // Each cast assumes the layout's view class, so another class under the same id throws
        // ClassCastException. An id missing from the tree leaves its field null.
        this.roseWrapper = (android.widget.FrameLayout) bindings[1];
        this.background = (android.view.View) bindings[2];
        this.nickname = (android.widget.TextView) bindings[3];
        this.avatar = (android.widget.ImageView) bindings[4];
        this.targetName = (android.widget.TextView) bindings[5];
        this.giftIcon = (android.widget.ImageView) bindings[6];
        this.numberContainer = (android.widget.FrameLayout) bindings[7];
        this.countText = (android.widget.TextView) bindings[8];
        this.svgaImageView = (com.core.uikit.view.effect.EffectView) bindings[9];
        // Tags the root with this binding so later getBinding calls on that root find this same
        // object.
        setRootTag(root);
    }

    public static RoseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.rose_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each call builds a new binding for the view, even if one is already tagged on it.
     */
    public static RoseItemBinding bind(View view) {
        return new RoseItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
