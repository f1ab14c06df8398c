/*
 * Provides typed fields for a message screen's five views: a send image, a text input, an avatar
 * image, a list and a close control. Both inflate methods build the tree and pass the root to
 * bind. The public constructor collects views with mapBindings in one pass over the tree, and the
 * private constructor casts each into its specific widget type. No variables or observable fields
 * exist, so the binding hooks are empty or return false.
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
 * Binding for the msg_full_screen layout: each view its screens read, found by id.
 */
public class MsgFullScreenBinding extends ViewDataBinding {

    /**
     * Id-to-slot table; the five ids take slots 1 to 5 of the mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivSend, 1);
        sViewsWithIds.put(R.id.etMessage, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.rvEmoji, 4);
        sViewsWithIds.put(R.id.btnClose, 5);
    }

    public final android.widget.ImageView ivSend;
    /**
     * Typed as EditText, so the view with this id must be an EditText or subclass, or construction
     * throws ClassCastException.
     */
    public final android.widget.EditText etMessage;
    public final android.widget.ImageView ivAvatar;
    /**
     * Held as a RecyclerView, so the view behind this id must be one.
     */
    public final androidx.recyclerview.widget.RecyclerView rvEmoji;
    public final android.widget.TextView btnClose;

    public MsgFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is the top slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MsgFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so onFieldChange never has work.
        super(bindingComponent, root, 0);
        this.ivSend = (android.widget.ImageView) bindings[1];
        this.etMessage = (android.widget.EditText) bindings[2];
        this.ivAvatar = (android.widget.ImageView) bindings[3];
        this.rvEmoji = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.btnClose = (android.widget.TextView) bindings[5];
        // Tags the root view so the library can find this binding again.
        setRootTag(root);
    }

    public static MsgFullScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MsgFullScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.msg_full_screen, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MsgFullScreenBinding bind(View view) {
        return new MsgFullScreenBinding(DataBindingUtil.getDefaultComponent(), view);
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
