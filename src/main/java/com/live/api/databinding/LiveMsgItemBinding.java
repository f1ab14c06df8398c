/*
 * Gives typed access to five views of the live_msg_item layout: layoutMsg, ivAvatar, tvMsg,
 * tvTranslation and lineDivider. The static table gives each id a slot from 1 to 5. mapBindings
 * collects the matching views into a six-entry array, and the private constructor casts each slot
 * into its final field before tagging the root. No variables or observed fields exist, so the
 * hooks below return false or do nothing.
 */
package com.live.api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the live_msg_item layout: each view its screens read, found by id.
 */
public class LiveMsgItemBinding extends ViewDataBinding {

    /**
     * Each slot number must match the index the private constructor reads for the same name; a
     * mismatch yields the wrong view or a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutMsg, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.tvTranslation, 4);
        sViewsWithIds.put(R.id.lineDivider, 5);
    }

    public final android.view.View layoutMsg;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvMsg;
    public final android.widget.TextView tvTranslation;
    public final android.view.View lineDivider;

    public LiveMsgItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LiveMsgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutMsg = (android.view.View) bindings[1];
        // The cast throws ClassCastException if the layout's ivAvatar view is not an ImageView,
        // and then the root is never tagged.
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.tvMsg = (android.widget.TextView) bindings[3];
        this.tvTranslation = (android.widget.TextView) bindings[4];
        // layoutMsg and lineDivider are typed as plain View, so their layout tags can change class
        // without breaking these casts.
        this.lineDivider = (android.view.View) bindings[5];
        setRootTag(root);
    }

    public static LiveMsgItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveMsgItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveMsgItemBinding bind(View view) {
        return new LiveMsgItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
