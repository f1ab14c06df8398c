/*
 * Binds the ui_kit_avatar_view layout: an avatar image, a guard frame image, a guard effect
 * animation view and a mini card background view. inflate creates the tree and calls bind, and
 * bind supplies the default DataBindingComponent. The public constructor's single mapBindings pass
 * produces the array that the private constructor reads by slot. The layout has no variables, so
 * the overrides report no pending work, refuse every variable and ignore field changes.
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
 * Binding for the ui_kit_avatar_view layout: each view its screens read, found by id.
 */
public class UiKitAvatarViewBinding extends ViewDataBinding {

    /**
     * Slots 1 to 4 follow the order of the fields, so changing a slot number here means changing
     * the matching index in the private constructor as well.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.guardFrame, 2);
        sViewsWithIds.put(R.id.guardEffect, 3);
        sViewsWithIds.put(R.id.miniCardBackground, 4);
    }

    public final android.widget.ImageView avatar;
    public final android.widget.ImageView guardFrame;
    public final com.core.uikit.view.UiKitSVGAImageView guardEffect;
    public final android.view.View miniCardBackground;

    public UiKitAvatarViewBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 holds slots 0 to 4, and it must stay above the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UiKitAvatarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.guardFrame = (android.widget.ImageView) bindings[2];
        // guardEffect is cast to UiKitSVGAImageView, so the layout view with that id must be of
        // that class or the cast throws.
        this.guardEffect = (com.core.uikit.view.UiKitSVGAImageView) bindings[3];
        this.miniCardBackground = (android.view.View) bindings[4];
        setRootTag(root);
    }

    public static UiKitAvatarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiKitAvatarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.ui_kit_avatar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiKitAvatarViewBinding bind(View view) {
        return new UiKitAvatarViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
