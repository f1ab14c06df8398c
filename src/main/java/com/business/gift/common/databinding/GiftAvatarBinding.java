/*
 * Keeps five views of the gift_avatar layout in final fields: the avatar image, a role image, a
 * background view, an admin text and a guard image. inflate gives its root to bind, which builds
 * the binding with the default component. The constructor casts each field from the slot that
 * mapBindings fills by id through sViewsWithIds. The layout has no variables, so the update
 * callbacks do nothing.
 */
package com.business.gift.common.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the gift_avatar layout: each view its screens read, found by id.
 */
public class GiftAvatarBinding extends ViewDataBinding {

    /**
     * Gives each id a slot, which the constructor reads back with the same index: adminIcon at 4,
     * from bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.avatarRole, 2);
        sViewsWithIds.put(R.id.avatarBackground, 3);
        sViewsWithIds.put(R.id.adminIcon, 4);
        sViewsWithIds.put(R.id.guardIcon, 5);
    }

    public final android.widget.ImageView avatar;
    public final android.widget.ImageView avatarRole;
    public final android.view.View avatarBackground;
    public final android.widget.TextView adminIcon;
    public final android.widget.ImageView guardIcon;

    public GiftAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5; the ids use 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GiftAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatarRole = (android.widget.ImageView) bindings[2];
        this.avatarBackground = (android.view.View) bindings[3];
        // adminIcon is a TextView while its neighbours are images; the cast fails if the view
        // under that id is not a TextView.
        this.adminIcon = (android.widget.TextView) bindings[4];
        this.guardIcon = (android.widget.ImageView) bindings[5];
        // Links root to this binding through its tag.
        setRootTag(root);
    }

    public static GiftAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GiftAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.gift_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftAvatarBinding bind(View view) {
        return new GiftAvatarBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // False: nothing observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
