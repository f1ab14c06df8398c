/*
 * Binds the award-gift dialog layout: task and content containers, an action button, gift
 * description, icon and count, task header and name, and a close view. A static table assigns each
 * view id a slot number. The constructor lets mapBindings fill an array of ten slots, then casts
 * each slot into a final field. Both inflate overloads and bind() end in that constructor, using
 * the default binding component. No variables are bound, so the rebind methods do nothing and
 * report nothing pending.
 */
package com.zaldanor.evbero.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_norvi_tra_award_gift layout: each view its screens read, found by id.
 */
public class DialogNorviTraAwardGiftBinding extends ViewDataBinding {

    /**
     * Keys are view ids and values are slot indexes. Slots 1 to 9 are used here, and slot 0 is not
     * read by this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.taskContainer, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.giftDesc, 4);
        sViewsWithIds.put(R.id.giftIcon, 5);
        sViewsWithIds.put(R.id.giftCount, 6);
        sViewsWithIds.put(R.id.taskHeader, 7);
        sViewsWithIds.put(R.id.taskName, 8);
        sViewsWithIds.put(R.id.close, 9);
    }

    public final android.view.View taskContainer;
    public final android.widget.TextView actionButton;
    public final android.view.View contentContainer;
    public final android.widget.TextView giftDesc;
    public final android.widget.ImageView giftIcon;
    public final android.widget.TextView giftCount;
    public final android.view.View taskHeader;
    public final android.widget.TextView taskName;
    public final android.view.View close;

    public DialogNorviTraAwardGiftBinding(DataBindingComponent bindingComponent, View root) {
        // 10 sizes the array for slots 0 to 9, so any new slot number must stay below it or the
        // array size must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DialogNorviTraAwardGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast reads the slot that sViewsWithIds gives that id. For example, actionButton is
        // slot 2. Changing a number in one place but not the other hands a view to the wrong field
        // or throws ClassCastException.
        this.taskContainer = (android.view.View) bindings[1];
        this.actionButton = (android.widget.TextView) bindings[2];
        this.contentContainer = (android.view.View) bindings[3];
        this.giftDesc = (android.widget.TextView) bindings[4];
        this.giftIcon = (android.widget.ImageView) bindings[5];
        this.giftCount = (android.widget.TextView) bindings[6];
        this.taskHeader = (android.view.View) bindings[7];
        this.taskName = (android.widget.TextView) bindings[8];
        this.close = (android.view.View) bindings[9];
        // Tags the root with this binding, so later lookups on the same view can reach it.
        setRootTag(root);
    }

    public static DialogNorviTraAwardGiftBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static DialogNorviTraAwardGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_norvi_tra_award_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNorviTraAwardGiftBinding bind(View view) {
        // Uses DataBindingUtil's default component, so a custom component set there applies to
        // every dialog built through this path.
        return new DialogNorviTraAwardGiftBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since nothing can be invalidated; invalidateAll below is likewise a no-op.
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
        // Returns false for any id, so callers setting a variable learn it was not accepted.
        return false;
    }
}
