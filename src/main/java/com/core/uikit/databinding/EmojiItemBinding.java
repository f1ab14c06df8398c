/*
 * Exposes seven views of the uikit_emoji_item layout by id: two RecyclerViews, a plain image view,
 * two ImageViews for the gif and icon, a title and one more ImageView. inflate creates the tree
 * and hands the root to bind. The public constructor collects the views into an array through the
 * static table, and the private constructor casts each slot into its field and tags the root. The
 * layout has no variables, so the update methods all do nothing.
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
 * Binding for the uikit_emoji_item layout (an emoji cell): each view its screens read, found by id.
 */
public class EmojiItemBinding extends ViewDataBinding {

    /**
     * Built once when the class loads and read by every instance. Slots run from 1 for
     * recyclerView to 7 for imageView; they differ from EmojiLayoutBinding's, where for example
     * emojiTitle is 5, not 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.imageGif, 3);
        sViewsWithIds.put(R.id.emojiTitle, 4);
        sViewsWithIds.put(R.id.emojiRecyclerView, 5);
        sViewsWithIds.put(R.id.emojiIcon, 6);
        sViewsWithIds.put(R.id.imageView, 7);
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View image;
    public final android.widget.ImageView imageGif;
    public final android.widget.TextView emojiTitle;
    public final androidx.recyclerview.widget.RecyclerView emojiRecyclerView;
    public final android.widget.ImageView emojiIcon;
    public final android.widget.ImageView imageView;

    public EmojiItemBinding(DataBindingComponent bindingComponent, View root) {
        // An array of 8 entries holds slots 1 to 7; slot 0 is not read, and any view missing from
        // the tree leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private EmojiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // recyclerView and emojiRecyclerView are separate views with separate ids, and both must
        // be RecyclerViews or the cast throws.
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        // image is taken as a plain View, so any view class with that id fits; imageGif, emojiIcon
        // and imageView must be ImageViews.
        this.image = (android.view.View) bindings[2];
        this.imageGif = (android.widget.ImageView) bindings[3];
        this.emojiTitle = (android.widget.TextView) bindings[4];
        this.emojiRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.emojiIcon = (android.widget.ImageView) bindings[6];
        this.imageView = (android.widget.ImageView) bindings[7];
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
    }

    public static EmojiItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmojiItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.uikit_emoji_item, parent, false); // an emoji cell; emoji_item is the coin transfer sheet
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiItemBinding bind(View view) {
        return new EmojiItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since the layout binds no expressions.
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
        // No variable is accepted, so this refuses every id.
        return false;
    }
}
