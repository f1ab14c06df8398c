/*
 * Wraps the waiting_for_live layout and exposes sixteen views as final fields. They include
 * ImageViews, TextViews, a LinearLayout, a RelativeLayout and several plain Views. Both inflate
 * overloads end in bind, which runs the public constructor; there mapBindings walks the view tree
 * and stores each view at the slot its id maps to in sViewsWithIds. The private constructor then
 * casts slots 1 to 16 into the fields in the same order and tags the root. The layout declares no
 * variables and observes no fields, so the update overrides at the end are empty or return false.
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
 * Binding for the waiting_for_live layout: each view its screens read, found by id.
 */
public class WaitingForLiveBinding extends ViewDataBinding {

    /**
     * Holds sixteen id-to-slot pairs, numbered 1 to 16, which mapBindings uses to place each found
     * view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must stay unique and match the reads in the private constructor; two ids
        // mapped to the same slot would leave one of the two views out of the array.
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNickname, 3);
        sViewsWithIds.put(R.id.tvNation, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.btnReject, 6);
        sViewsWithIds.put(R.id.tvRejectTip, 7);
        sViewsWithIds.put(R.id.svgaAccept, 8);
        sViewsWithIds.put(R.id.tvCancelTip, 9);
        sViewsWithIds.put(R.id.llCost, 10);
        sViewsWithIds.put(R.id.tvCostTitle, 11);
        sViewsWithIds.put(R.id.tvCost, 12);
        sViewsWithIds.put(R.id.btnCancel, 13);
        sViewsWithIds.put(R.id.ivCalling, 14);
        sViewsWithIds.put(R.id.loadingView, 15);
        sViewsWithIds.put(R.id.rlContent, 16);
    }

    public final android.widget.ImageView ivBackground;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvNation;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView btnReject;
    public final android.widget.TextView tvRejectTip;
    public final android.view.View svgaAccept;
    public final android.widget.TextView tvCancelTip;
    public final android.widget.LinearLayout llCost;
    public final android.widget.TextView tvCostTitle;
    public final android.widget.TextView tvCost;
    public final android.widget.TextView btnCancel;
    public final android.widget.ImageView ivCalling;
    public final android.view.View loadingView;
    public final android.widget.RelativeLayout rlContent;

    public WaitingForLiveBinding(DataBindingComponent bindingComponent, View root) {
        // The count 17 is one more than the highest slot, 16, held by rlContent. Adding a
        // seventeenth id at slot 17 would need this count raised to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private WaitingForLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id was given above; for example, llCost maps to 10, so it
        // is read from bindings[10] and cast to LinearLayout.
        this.ivBackground = (android.widget.ImageView) bindings[1];
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.tvNickname = (android.widget.TextView) bindings[3];
        this.tvNation = (android.widget.TextView) bindings[4];
        this.tvStatus = (android.widget.TextView) bindings[5];
        // btnReject and btnCancel are cast to TextView, so the layout must declare them as
        // TextView or a subclass, or bind throws ClassCastException.
        this.btnReject = (android.widget.TextView) bindings[6];
        this.tvRejectTip = (android.widget.TextView) bindings[7];
        // svgaAccept and loadingView are cast only to View, so any view class fits; an id missing
        // from the layout leaves its field null.
        this.svgaAccept = (android.view.View) bindings[8];
        this.tvCancelTip = (android.widget.TextView) bindings[9];
        this.llCost = (android.widget.LinearLayout) bindings[10];
        this.tvCostTitle = (android.widget.TextView) bindings[11];
        this.tvCost = (android.widget.TextView) bindings[12];
        this.btnCancel = (android.widget.TextView) bindings[13];
        this.ivCalling = (android.widget.ImageView) bindings[14];
        this.loadingView = (android.view.View) bindings[15];
        // rlContent must be a RelativeLayout in the layout for this cast to succeed.
        this.rlContent = (android.widget.RelativeLayout) bindings[16];
        // Tagging the root lets DataBindingUtil later return this binding from the same view.
        setRootTag(root);
    }

    public static WaitingForLiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WaitingForLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.waiting_for_live, parent, false);
        // When attachToParent is true, parent must not be null; inflate(inflater) passes null with
        // false and never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WaitingForLiveBinding bind(View view) {
        return new WaitingForLiveBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Constant false, because executeBindings has no bindings to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
