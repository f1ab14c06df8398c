/*
 * Holds typed references to the ten views of the item_conversation_special layout, which uses the
 * same ids as item_conversation. inflate creates the view unattached, and bind pairs it with the
 * default DataBindingComponent. The public constructor has mapBindings scan the tree once into an
 * 11-slot array keyed by sViewsWithIds. The private constructor then casts slots 1 to 10 into the
 * fields. Since no variables exist, every update hook returns without work.
 */
package msg.msg_api.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the item_conversation_special layout: each view its screens read, found by id.
 */
public class ItemConversationSpecialBinding extends ViewDataBinding {

    /**
     * Maps each child id to its array slot; slot 0 stays unused here, so the array size passed
     * below is one more than the ten entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvPreview, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.tvUnreadCount, 3);
        sViewsWithIds.put(R.id.memberView, 4);
        sViewsWithIds.put(R.id.avatarView, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.ivStatus, 8);
        sViewsWithIds.put(R.id.ivIntimacy, 9);
        sViewsWithIds.put(R.id.tvReward, 10);
    }

    public final android.widget.TextView tvPreview;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvUnreadCount;
    public final android.view.View memberView;
    public final android.view.View avatarView;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvTime;
    public final android.widget.ImageView ivStatus;
    public final android.widget.ImageView ivIntimacy;
    public final android.widget.TextView tvReward;

    public ItemConversationSpecialBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs once per binding, before the private constructor reads its result.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemConversationSpecialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange is never handed a field to check.
        super(bindingComponent, root, 0);
        // Slots stay null for ids the layout lacks, giving a null field; a view of a mismatched
        // type throws ClassCastException here.
        this.tvPreview = (android.widget.TextView) bindings[1];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvUnreadCount = (android.widget.TextView) bindings[3];
        this.memberView = (android.view.View) bindings[4];
        this.avatarView = (android.view.View) bindings[5];
        this.ivAvatar = (android.widget.ImageView) bindings[6];
        this.tvTime = (android.widget.TextView) bindings[7];
        this.ivStatus = (android.widget.ImageView) bindings[8];
        this.ivIntimacy = (android.widget.ImageView) bindings[9];
        this.tvReward = (android.widget.TextView) bindings[10];
        // Stores this binding on the root so the same binding can be fetched back from the view
        // later.
        setRootTag(root);
    }

    public static ItemConversationSpecialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemConversationSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.item_conversation_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemConversationSpecialBinding bind(View view) {
        // Always uses the default component, so a custom DataBindingComponent needs the public
        // constructor instead.
        return new ItemConversationSpecialBinding(DataBindingUtil.getDefaultComponent(), view);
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
