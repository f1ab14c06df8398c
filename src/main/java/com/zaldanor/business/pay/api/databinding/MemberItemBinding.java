/*
 * Gives typed access to the six id-carrying views of the member_item layout; nothing is bound from
 * data. mapBindings, called by the public constructor, walks the view tree and fills an array
 * using the static id-to-slot table. The private constructor casts the slots into the public
 * fields and tags the root. The inflate overloads create the views and call bind on the root.
 */
package com.zaldanor.business.pay.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the member_item layout: each view its screens read, found by id.
 */
public class MemberItemBinding extends ViewDataBinding {

    /**
     * One table for all instances, filled at class load; slots run from 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.sclNumber, 3);
        sViewsWithIds.put(R.id.whatsapp, 4);
        sViewsWithIds.put(R.id.statusIcon, 5);
        sViewsWithIds.put(R.id.stvChat, 6);
    }

    public final android.view.View avatar;
    public final android.widget.TextView nickname;
    public final android.view.View sclNumber;
    public final android.widget.TextView whatsapp;
    public final android.widget.ImageView statusIcon;
    public final android.view.View stvChat;

    public MemberItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots for six ids; slot 0 stays unread by the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are declared, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.avatar = (android.view.View) bindings[1];
        this.nickname = (android.widget.TextView) bindings[2];
        this.sclNumber = (android.view.View) bindings[3];
        this.whatsapp = (android.widget.TextView) bindings[4];
        // Each cast throws if the view under that id is of another type, for example an ImageView
        // expected here.
        this.statusIcon = (android.widget.ImageView) bindings[5];
        this.stvChat = (android.view.View) bindings[6];
        // The tag on the root is what DataBindingUtil.getBinding looks up.
        setRootTag(root);
    }

    public static MemberItemBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.member_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemberItemBinding bind(View view) {
        // Creates a fresh binding on each call; the constructor's setRootTag points the view at
        // the newest one.
        return new MemberItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // No layout variables, so every id is rejected.
        return false;
    }
}
