/*
 * Gives typed access to eleven views of a level dialog's view tree: text views, image views, and
 * containers and an avatar held as plain View. Inflating passes the root to bind, and the public
 * constructor runs mapBindings with the id table. The private constructor then casts slots 1 to
 * 11, in table order, into the fields. The class has no variables or observable fields, so the
 * binding overrides do nothing and report false. Adding a view means giving it a new slot in the
 * table, raising the array size to match and adding its cast.
 */
package com.zaldanor.home.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the upgrade_level_dialog layout: each view its screens read, found by id.
 */
public class UpgradeLevelDialogBinding extends ViewDataBinding {

    /**
     * Id-to-slot table; the eleven ids use slots 1 to 11, and each slot must match the index the
     * private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvLevel, 2);
        sViewsWithIds.put(R.id.avatarView, 3);
        sViewsWithIds.put(R.id.tvAvatarFrameName, 4);
        sViewsWithIds.put(R.id.layoutAvatarFrame, 5);
        sViewsWithIds.put(R.id.layoutEnterBar, 6);
        sViewsWithIds.put(R.id.ivEnterBar, 7);
        sViewsWithIds.put(R.id.tvEnterBarName, 8);
        sViewsWithIds.put(R.id.ivWealthLevel, 9);
        sViewsWithIds.put(R.id.tvEnterBarTips, 10);
        sViewsWithIds.put(R.id.btnConfirm, 11);
    }

    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvLevel;
    /**
     * Typed as plain View, so its cast cannot fail on the view's class; callers needing a narrower
     * type must cast it themselves.
     */
    public final android.view.View avatarView;
    public final android.widget.TextView tvAvatarFrameName;
    public final android.view.View layoutAvatarFrame;
    public final android.view.View layoutEnterBar;
    public final android.widget.ImageView ivEnterBar;
    public final android.widget.TextView tvEnterBarName;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.TextView tvEnterBarTips;
    /**
     * Held as a TextView, so the view with this id must be a TextView or subclass, or construction
     * throws ClassCastException.
     */
    public final android.widget.TextView btnConfirm;

    public UpgradeLevelDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size 12 is the top slot, 11, plus one; a smaller size would leave later slots out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private UpgradeLevelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvLevel = (android.widget.TextView) bindings[2];
        this.avatarView = (android.view.View) bindings[3];
        this.tvAvatarFrameName = (android.widget.TextView) bindings[4];
        this.layoutAvatarFrame = (android.view.View) bindings[5];
        this.layoutEnterBar = (android.view.View) bindings[6];
        this.ivEnterBar = (android.widget.ImageView) bindings[7];
        this.tvEnterBarName = (android.widget.TextView) bindings[8];
        this.ivWealthLevel = (android.widget.ImageView) bindings[9];
        this.tvEnterBarTips = (android.widget.TextView) bindings[10];
        this.btnConfirm = (android.widget.TextView) bindings[11];
        // Tags the root so the library can map the view back to this binding.
        setRootTag(root);
    }

    public static UpgradeLevelDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpgradeLevelDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.upgrade_level_dialog, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpgradeLevelDialogBinding bind(View view) {
        return new UpgradeLevelDialogBinding(DataBindingUtil.getDefaultComponent(), view);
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
