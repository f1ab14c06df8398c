/*
 * Gives typed access to the popup_emoji layout's emoji image, emoji name text and arrow view. A
 * call to inflate or bind leads to the public constructor, which runs mapBindings once over the
 * tree using sViewsWithIds. The private constructor then reads slots 1 to 3 of the result into the
 * final fields and tags the root with this binding. Nothing is bound from data, since there are no
 * variables and no observed fields.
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
 * Binding for the popup_emoji layout: each view its screens read, found by id.
 */
public class PopupEmojiBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageEmoji, 1);
        sViewsWithIds.put(R.id.textEmojiName, 2);
        sViewsWithIds.put(R.id.arrowView, 3);
    }

    public final android.widget.ImageView imageEmoji;
    public final android.widget.TextView textEmojiName;
    public final android.view.View arrowView;

    public PopupEmojiBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 through 3. Each view found with an id from sViewsWithIds lands in its
        // mapped slot, and a view absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PopupEmojiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageEmoji = (android.widget.ImageView) bindings[1];
        this.textEmojiName = (android.widget.TextView) bindings[2];
        // arrowView is typed as a plain View, so this cast accepts any view class that carries
        // that id.
        this.arrowView = (android.view.View) bindings[3];
        setRootTag(root);
    }

    public static PopupEmojiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.popup_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupEmojiBinding bind(View view) {
        return new PopupEmojiBinding(DataBindingUtil.getDefaultComponent(), view);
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
