/*
 * Exposes seven views of the emoji_layout layout as final fields: two RecyclerViews, a plain image
 * view, a gif ImageView, two TextViews and an icon ImageView. inflate builds the tree and passes
 * the root to bind, which calls the public constructor. That constructor gathers views by id
 * through the static table, and the private one casts them into fields and tags the root. No data
 * is bound, so the update overrides are empty.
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
 * Binding for the emoji_layout layout: each view its screens read, found by id.
 */
public class EmojiLayoutBinding extends ViewDataBinding {

    /**
     * Loaded once per class. The ids overlap EmojiItemBinding's, but the slots differ: titleView
     * takes slot 4 here, so emojiTitle moves to 5 and emojiRecyclerView to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.imageGif, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.emojiTitle, 5);
        sViewsWithIds.put(R.id.emojiRecyclerView, 6);
        sViewsWithIds.put(R.id.emojiIcon, 7);
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View image;
    public final android.widget.ImageView imageGif;
    public final android.widget.TextView titleView;
    public final android.widget.TextView emojiTitle;
    public final androidx.recyclerview.widget.RecyclerView emojiRecyclerView;
    public final android.widget.ImageView emojiIcon;

    public EmojiLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Eight entries hold slots 1 to 7; slot 0 is unused, and ids not found in the tree leave
        // null fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EmojiLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.image = (android.view.View) bindings[2];
        this.imageGif = (android.widget.ImageView) bindings[3];
        // titleView and emojiTitle are two separate TextViews; a view of another class under
        // either id makes the cast throw.
        this.titleView = (android.widget.TextView) bindings[4];
        this.emojiTitle = (android.widget.TextView) bindings[5];
        this.emojiRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.emojiIcon = (android.widget.ImageView) bindings[7];
        // Ties the binding to the root view for later lookup by the library.
        setRootTag(root);
    }

    public static EmojiLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmojiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.emoji_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiLayoutBinding bind(View view) {
        return new EmojiLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no expressions in the layout, nothing is ever pending.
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
