/*
 * Inflates or binds the dialog_daily_reward_recharge layout and exposes fourteen of its views as
 * final fields. The public constructor asks mapBindings for fifteen slots, which it fills from the
 * sViewsWithIds id map while walking the view tree; the private constructor then casts slots 1 to
 * 14 into the fields in map order and tags the root. Since no variables or observable fields
 * exist, the binding hooks are empty or report false.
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
 * Binding for the dialog_daily_reward_recharge layout: each view its screens read, found by id.
 */
public class DialogDailyRewardRechargeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to one slot, numbered in field order: loading is slot 1 and stupToLive slot
        // 14; slot 0 stays unused.
        sViewsWithIds.put(R.id.loading, 1);
        sViewsWithIds.put(R.id.tvDiamondNum, 2);
        sViewsWithIds.put(R.id.ivCoin, 3);
        sViewsWithIds.put(R.id.tvGot, 4);
        sViewsWithIds.put(R.id.tvGetMore, 5);
        sViewsWithIds.put(R.id.tvCoin, 6);
        sViewsWithIds.put(R.id.ivCardMask, 7);
        sViewsWithIds.put(R.id.clBottom, 8);
        sViewsWithIds.put(R.id.tvGood, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.iv, 11);
        sViewsWithIds.put(R.id.layoutContent, 12);
        sViewsWithIds.put(R.id.parent, 13);
        sViewsWithIds.put(R.id.stupToLive, 14);
    }

    /**
     * loading, layoutContent and parent are typed as plain View, so any widget with those ids
     * casts without failure.
     */
    public final android.view.View loading;
    public final android.widget.TextView tvDiamondNum;
    public final android.widget.ImageView ivCoin;
    public final android.widget.TextView tvGot;
    public final android.widget.TextView tvGetMore;
    public final android.widget.TextView tvCoin;
    public final android.widget.ImageView ivCardMask;
    /**
     * clBottom must be a ConstraintLayout in the layout for its cast to succeed.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    public final android.widget.TextView tvGood;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView iv;
    public final android.view.View layoutContent;
    public final android.view.View parent;
    /**
     * stupToLive is cast to UiKitSVGAImageView, so the layout must use that view class under this
     * id.
     */
    public final com.core.uikit.view.UiKitSVGAImageView stupToLive;

    public DialogDailyRewardRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: fourteen mapped views plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private DialogDailyRewardRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.loading = (android.view.View) bindings[1];
        this.tvDiamondNum = (android.widget.TextView) bindings[2];
        this.ivCoin = (android.widget.ImageView) bindings[3];
        this.tvGot = (android.widget.TextView) bindings[4];
        this.tvGetMore = (android.widget.TextView) bindings[5];
        this.tvCoin = (android.widget.TextView) bindings[6];
        this.ivCardMask = (android.widget.ImageView) bindings[7];
        this.clBottom = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.tvGood = (android.widget.TextView) bindings[9];
        this.ivBack = (android.widget.ImageView) bindings[10];
        this.iv = (android.widget.ImageView) bindings[11];
        this.layoutContent = (android.view.View) bindings[12];
        // This field is a view from the layout, distinct from the ViewGroup parent that inflate
        // attaches to.
        this.parent = (android.view.View) bindings[13];
        this.stupToLive = (com.core.uikit.view.UiKitSVGAImageView) bindings[14];
        // Tagging after every field is set links the root view to the finished binding.
        setRootTag(root);
    }

    public static DialogDailyRewardRechargeBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout root gets no LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogDailyRewardRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_daily_reward_recharge, parent, false);
        if (attachToParent) {
            // Needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDailyRewardRechargeBinding bind(View view) {
        return new DialogDailyRewardRechargeBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, since executeBindings has no work.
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
