/*
 * Data binding class for a ranking screen layout. It holds a loading view, a reminder text, two
 * tabs, a filter view, an empty-state group and a RecyclerView list, followed by a row of user
 * views: avatar, nickname, role, wealth and VIP icons, and nation, rank and gift texts. inflate
 * creates the root unattached and bind passes it to mapBindings; the private constructor then
 * casts array slots 1 to 15 into final fields in id-map order. There are no variables or
 * observable fields, so the binding lifecycle methods are empty and report nothing pending.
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
 * Binding for the party_live_rank layout: each view its screens read, found by id.
 */
public class PartyLiveRankBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here are the indexes the constructor reads. Adding a view means a new slot
        // here, a larger count in the public constructor and a new cast.
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.remindView, 2);
        sViewsWithIds.put(R.id.tabLeft, 3);
        sViewsWithIds.put(R.id.tabRight, 4);
        sViewsWithIds.put(R.id.filterView, 5);
        sViewsWithIds.put(R.id.emptyGroup, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.avatarView, 8);
        sViewsWithIds.put(R.id.nicknameView, 9);
        sViewsWithIds.put(R.id.liveRoleIcon, 10);
        sViewsWithIds.put(R.id.wealthIcon, 11);
        sViewsWithIds.put(R.id.nationView, 12);
        sViewsWithIds.put(R.id.vipIcon, 13);
        sViewsWithIds.put(R.id.rankView, 14);
        sViewsWithIds.put(R.id.giftView, 15);
    }

    public final com.core.uikit.view.UiKitLoadingView loadingView;
    public final android.widget.TextView remindView;
    public final android.widget.TextView tabLeft;
    public final android.widget.TextView tabRight;
    public final android.view.View filterView;
    public final android.view.View emptyGroup;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View avatarView;
    public final android.widget.TextView nicknameView;
    public final android.widget.ImageView liveRoleIcon;
    public final android.widget.ImageView wealthIcon;
    public final android.widget.TextView nationView;
    public final android.widget.ImageView vipIcon;
    public final android.widget.TextView rankView;
    public final android.widget.TextView giftView;

    public PartyLiveRankBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: index 0 is the root and 1 to 15 are the ids above. The count must be one
        // more than the highest index used in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private PartyLiveRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must agree with the view class in the layout. avatarView, filterView and
        // emptyGroup are typed as plain View, so callers that need a subclass method must cast
        // again.
        this.loadingView = (com.core.uikit.view.UiKitLoadingView) bindings[1];
        this.remindView = (android.widget.TextView) bindings[2];
        this.tabLeft = (android.widget.TextView) bindings[3];
        this.tabRight = (android.widget.TextView) bindings[4];
        this.filterView = (android.view.View) bindings[5];
        this.emptyGroup = (android.view.View) bindings[6];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.avatarView = (android.view.View) bindings[8];
        this.nicknameView = (android.widget.TextView) bindings[9];
        this.liveRoleIcon = (android.widget.ImageView) bindings[10];
        this.wealthIcon = (android.widget.ImageView) bindings[11];
        this.nationView = (android.widget.TextView) bindings[12];
        this.vipIcon = (android.widget.ImageView) bindings[13];
        this.rankView = (android.widget.TextView) bindings[14];
        this.giftView = (android.widget.TextView) bindings[15];
        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
    }

    public static PartyLiveRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated with attachToRoot false so the layout root, not parent, is what gets bound.
     */
    public static PartyLiveRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.party_live_rank, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that is already inflated, using DataBindingUtil's default component.
     */
    public static PartyLiveRankBinding bind(View view) {
        return new PartyLiveRankBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, because executeBindings has nothing to apply.
     */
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

    /**
     * Returns false for every id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
