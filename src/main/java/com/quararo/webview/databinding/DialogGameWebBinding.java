/*
 * Turns an inflated dialog_game_web view tree into typed fields. mapBindings walks the tree and
 * puts each view whose id is listed in sViewsWithIds into the slot given there, and the private
 * constructor casts each slot to its field. The layout declares no variables and observes nothing,
 * so the data-binding methods are empty or return false, and nothing here schedules a rebind.
 * inflate and bind both end in the public constructor with the default binding component.
 */
package com.quararo.webview.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the dialog_game_web layout: each view its screens read, found by id.
 */
public class DialogGameWebBinding extends ViewDataBinding {

    /**
     * Indices run from 1 to 16, and mapBindings is given 17 slots, so index 0 is not assigned to
     * any id here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clSendGift, 1);
        sViewsWithIds.put(R.id.clSendRedEnvelope, 2);
        sViewsWithIds.put(R.id.groupRedEnvelope, 3);
        sViewsWithIds.put(R.id.svgaThumbGuide, 4);
        sViewsWithIds.put(R.id.clThank, 5);
        sViewsWithIds.put(R.id.tvGiftPrice, 6);
        sViewsWithIds.put(R.id.ivGiftIcon, 7);
        sViewsWithIds.put(R.id.tvAwardCount, 8);
        sViewsWithIds.put(R.id.tvTotalCount, 9);
        sViewsWithIds.put(R.id.loading, 10);
        sViewsWithIds.put(R.id.plAvatar, 11);
        sViewsWithIds.put(R.id.tvThankNickname, 12);
        sViewsWithIds.put(R.id.tvThankContent, 13);
        sViewsWithIds.put(R.id.flWebContainer, 14);
        sViewsWithIds.put(R.id.sendGiftTag, 15);
        sViewsWithIds.put(R.id.sendGiftTip, 16);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout clSendGift;
    public final androidx.constraintlayout.widget.ConstraintLayout clSendRedEnvelope;
    public final android.view.View groupRedEnvelope;
    public final com.core.uikit.view.UiKitSVGAImageView svgaThumbGuide;
    public final androidx.constraintlayout.widget.ConstraintLayout clThank;
    public final android.widget.TextView tvGiftPrice;
    public final android.widget.ImageView ivGiftIcon;
    public final android.widget.TextView tvAwardCount;
    public final android.widget.TextView tvTotalCount;
    public final com.core.uikit.view.UiKitLoadingView loading;
    public final com.core.uikit.view.room.UiKitAvatarView plAvatar;
    public final android.widget.TextView tvThankNickname;
    public final android.widget.TextView tvThankContent;
    public final android.widget.FrameLayout flWebContainer;
    public final android.view.View sendGiftTag;
    public final android.view.View sendGiftTip;

    public DialogGameWebBinding(DataBindingComponent bindingComponent, View root) {
        // 17 must stay above the largest index in sViewsWithIds; an id added at index 17 needs
        // this raised, or storing it would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private DialogGameWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the layout has no observable variables for onFieldChange to
        // watch.
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout, or building the binding throws
        // ClassCastException. A view that is absent from the layout leaves its slot, and so its
        // field, null.
        this.clSendGift = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.clSendRedEnvelope = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        // groupRedEnvelope, sendGiftTag and sendGiftTip are typed only as View: callers can show,
        // hide or move them, but need a cast for anything specific to their class.
        this.groupRedEnvelope = (android.view.View) bindings[3];
        this.svgaThumbGuide = (com.core.uikit.view.UiKitSVGAImageView) bindings[4];
        this.clThank = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.tvGiftPrice = (android.widget.TextView) bindings[6];
        this.ivGiftIcon = (android.widget.ImageView) bindings[7];
        this.tvAwardCount = (android.widget.TextView) bindings[8];
        this.tvTotalCount = (android.widget.TextView) bindings[9];
        this.loading = (com.core.uikit.view.UiKitLoadingView) bindings[10];
        this.plAvatar = (com.core.uikit.view.room.UiKitAvatarView) bindings[11];
        this.tvThankNickname = (android.widget.TextView) bindings[12];
        this.tvThankContent = (android.widget.TextView) bindings[13];
        this.flWebContainer = (android.widget.FrameLayout) bindings[14];
        this.sendGiftTag = (android.view.View) bindings[15];
        this.sendGiftTip = (android.view.View) bindings[16];
        // Ties the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
    }

    public static DialogGameWebBinding inflate(LayoutInflater inflater) {
        // With no parent, the returned root is unattached.
        return inflate(inflater, null, false);
    }

    public static DialogGameWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.dialog_game_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGameWebBinding bind(View view) {
        // This overload takes no component and always passes the default one.
        return new DialogGameWebBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound from data, so there is never a pending change to report.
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
        // Every variable id is refused, since the layout declares none.
        return false;
    }
}
