/*
 * Binds a three-place ranking item. Each place has a nickname text, a gift text, a background view
 * and an avatar view, with the three places laid out in that order. A static table gives each view
 * id a slot from 1 to 12. mapBindings fills a 13-slot array that the private constructor casts
 * into final fields. Both inflate overloads and bind() reach that constructor through the default
 * binding component. No variables are bound, so invalidation and execution are no-ops.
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
 * Binding for the evbe_ro_rank_item layout: each view its screens read, found by id.
 */
public class EvbeRoRankItemBinding extends ViewDataBinding {

    /**
     * Slot numbers run 1 to 12: nickname and gift texts alternate by rank, then the three
     * backgrounds, then the three avatars. Slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Rank 1 uses slots 1 and 2, rank 2 uses 3 and 4, and rank 3 uses 5 and 6. Adding a rank
        // means new ids, new slots and a larger array.
        sViewsWithIds.put(R.id.tvNicknameRank1, 1);
        sViewsWithIds.put(R.id.tvGiftRank1, 2);
        sViewsWithIds.put(R.id.tvNicknameRank2, 3);
        sViewsWithIds.put(R.id.tvGiftRank2, 4);
        sViewsWithIds.put(R.id.tvNicknameRank3, 5);
        sViewsWithIds.put(R.id.tvGiftRank3, 6);
        sViewsWithIds.put(R.id.bgRank1, 7);
        sViewsWithIds.put(R.id.bgRank2, 8);
        sViewsWithIds.put(R.id.bgRank3, 9);
        sViewsWithIds.put(R.id.plAvatarRank1, 10);
        sViewsWithIds.put(R.id.plAvatarRank2, 11);
        sViewsWithIds.put(R.id.plAvatarRank3, 12);
    }

    public final android.widget.TextView tvNicknameRank1;
    public final android.widget.TextView tvGiftRank1;
    public final android.widget.TextView tvNicknameRank2;
    public final android.widget.TextView tvGiftRank2;
    public final android.widget.TextView tvNicknameRank3;
    public final android.widget.TextView tvGiftRank3;
    public final android.view.View bgRank1;
    public final android.view.View bgRank2;
    public final android.view.View bgRank3;
    public final android.view.View plAvatarRank1;
    public final android.view.View plAvatarRank2;
    public final android.view.View plAvatarRank3;

    public EvbeRoRankItemBinding(DataBindingComponent bindingComponent, View root) {
        // 13 covers slots 0 to 12. A slot number of 13 or more in the table would not fit this
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EvbeRoRankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id was given above. For example, tvGiftRank2 is slot 4.
        // Reordering one side alone mismatches fields and views.
        this.tvNicknameRank1 = (android.widget.TextView) bindings[1];
        this.tvGiftRank1 = (android.widget.TextView) bindings[2];
        this.tvNicknameRank2 = (android.widget.TextView) bindings[3];
        this.tvGiftRank2 = (android.widget.TextView) bindings[4];
        this.tvNicknameRank3 = (android.widget.TextView) bindings[5];
        this.tvGiftRank3 = (android.widget.TextView) bindings[6];
        this.bgRank1 = (android.view.View) bindings[7];
        this.bgRank2 = (android.view.View) bindings[8];
        this.bgRank3 = (android.view.View) bindings[9];
        // Avatar and background views are typed only as View, so callers must cast them to reach
        // anything more specific.
        this.plAvatarRank1 = (android.view.View) bindings[10];
        this.plAvatarRank2 = (android.view.View) bindings[11];
        this.plAvatarRank3 = (android.view.View) bindings[12];
        // Tags the root with this binding so the same view can be mapped back to it later.
        setRootTag(root);
    }

    public static EvbeRoRankItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied as layout
        // params until the view is attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and added afterwards only when asked. A null parent with
     * attachToParent true throws NullPointerException.
     */
    public static EvbeRoRankItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.evbe_ro_rank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvbeRoRankItemBinding bind(View view) {
        // Uses DataBindingUtil's default component, so any component installed there applies to
        // every item bound through this path.
        return new EvbeRoRankItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, and invalidateAll does nothing, so there is never a pending pass to
        // schedule.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id: this layout declares no variables to set.
        return false;
    }
}
