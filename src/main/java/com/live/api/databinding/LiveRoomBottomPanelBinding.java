/*
 * Exposes 25 views of the live_room_bottom_panel layout as typed final fields, covering a message
 * input and list, buttons, time display, masks and spacers. A static table gives each view id a
 * slot from 1 to 25. The public constructor has mapBindings walk the inflated tree and drop each
 * matching view into a 26-entry array. The private constructor then casts every slot to its field
 * in slot order and tags the root. The binding declares no variables and observes no fields, so
 * the update hooks do nothing and never report pending work.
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
 * Binding for the live_room_bottom_panel layout: each view its screens read, found by id.
 */
public class LiveRoomBottomPanelBinding extends ViewDataBinding {

    /**
     * Shared by all instances and filled once in the static block before any constructor runs;
     * slot 0 is never assigned.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot here must equal the bindings index the private constructor casts for the same
        // name; swapping two numbers puts the wrong view in a field or makes the cast throw.
        sViewsWithIds.put(R.id.ivReport, 1);
        sViewsWithIds.put(R.id.etMsg, 2);
        sViewsWithIds.put(R.id.btnSend, 3);
        sViewsWithIds.put(R.id.btnChat, 4);
        sViewsWithIds.put(R.id.btnBeauty, 5);
        sViewsWithIds.put(R.id.btnSwitchCamera, 6);
        sViewsWithIds.put(R.id.rvMsg, 7);
        sViewsWithIds.put(R.id.btnThumbUp, 8);
        sViewsWithIds.put(R.id.beautyControlView, 9);
        sViewsWithIds.put(R.id.llTime, 10);
        sViewsWithIds.put(R.id.tvTimeType, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.ivFree, 13);
        sViewsWithIds.put(R.id.keyboardSpace, 14);
        sViewsWithIds.put(R.id.tvNextMatch, 15);
        sViewsWithIds.put(R.id.spaceNextMatch, 16);
        sViewsWithIds.put(R.id.msgPanelMask, 17);
        sViewsWithIds.put(R.id.llBottomBtns, 18);
        sViewsWithIds.put(R.id.layoutThumbTarget, 19);
        // rootLayout is reached only through its id slot 20; the root argument itself is not
        // stored in a field, only tagged.
        sViewsWithIds.put(R.id.rootLayout, 20);
        sViewsWithIds.put(R.id.svgaLike, 21);
        sViewsWithIds.put(R.id.groupControls, 22);
        sViewsWithIds.put(R.id.beautyPanelMask, 23);
        sViewsWithIds.put(R.id.btnGift, 24);
        sViewsWithIds.put(R.id.btnRecharge, 25);
    }

    public final android.widget.ImageView ivReport;
    public final android.widget.EditText etMsg;
    public final android.widget.TextView btnSend;
    public final android.widget.TextView btnChat;
    public final android.widget.TextView btnBeauty;
    public final android.widget.TextView btnSwitchCamera;
    public final androidx.recyclerview.widget.RecyclerView rvMsg;
    public final android.widget.TextView btnThumbUp;
    public final android.view.View beautyControlView;
    public final android.widget.LinearLayout llTime;
    public final android.widget.TextView tvTimeType;
    public final android.widget.TextView tvTime;
    public final android.widget.ImageView ivFree;
    public final android.view.View keyboardSpace;
    public final android.widget.TextView tvNextMatch;
    public final android.view.View spaceNextMatch;
    public final android.view.View msgPanelMask;
    public final android.widget.LinearLayout llBottomBtns;
    public final android.view.View layoutThumbTarget;
    public final android.widget.FrameLayout rootLayout;
    public final android.view.View svgaLike;
    public final android.view.View groupControls;
    public final android.view.View beautyPanelMask;
    public final android.widget.ImageView btnGift;
    public final android.widget.ImageView btnRecharge;

    public LiveRoomBottomPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the highest slot, 25, plus one. A new view needs slot 26, a size of 27 and a
        // matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private LiveRoomBottomPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which handles no field and returns false.
        super(bindingComponent, root, 0);
        this.ivReport = (android.widget.ImageView) bindings[1];
        // etMsg is the one EditText field; the layout view with this id must be an EditText or a
        // subclass, or the cast throws.
        this.etMsg = (android.widget.EditText) bindings[2];
        this.btnSend = (android.widget.TextView) bindings[3];
        this.btnChat = (android.widget.TextView) bindings[4];
        this.btnBeauty = (android.widget.TextView) bindings[5];
        this.btnSwitchCamera = (android.widget.TextView) bindings[6];
        this.rvMsg = (androidx.recyclerview.widget.RecyclerView) bindings[7];
        this.btnThumbUp = (android.widget.TextView) bindings[8];
        // Fields typed as plain View, such as beautyControlView, svgaLike and groupControls,
        // accept any view class, so their layout tags can change without touching this file.
        this.beautyControlView = (android.view.View) bindings[9];
        this.llTime = (android.widget.LinearLayout) bindings[10];
        this.tvTimeType = (android.widget.TextView) bindings[11];
        this.tvTime = (android.widget.TextView) bindings[12];
        this.ivFree = (android.widget.ImageView) bindings[13];
        this.keyboardSpace = (android.view.View) bindings[14];
        this.tvNextMatch = (android.widget.TextView) bindings[15];
        this.spaceNextMatch = (android.view.View) bindings[16];
        this.msgPanelMask = (android.view.View) bindings[17];
        this.llBottomBtns = (android.widget.LinearLayout) bindings[18];
        this.layoutThumbTarget = (android.view.View) bindings[19];
        this.rootLayout = (android.widget.FrameLayout) bindings[20];
        this.svgaLike = (android.view.View) bindings[21];
        this.groupControls = (android.view.View) bindings[22];
        this.beautyPanelMask = (android.view.View) bindings[23];
        this.btnGift = (android.widget.ImageView) bindings[24];
        this.btnRecharge = (android.widget.ImageView) bindings[25];
        // Runs after all casts, so a failing cast leaves the root untagged and no binding is
        // returned.
        setRootTag(root);
    }

    public static LiveRoomBottomPanelBinding inflate(LayoutInflater inflater) {
        // Shortcut with no parent: the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static LiveRoomBottomPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.live_room_bottom_panel, parent, false);
        // A true flag with a null parent throws at addView, so callers who attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveRoomBottomPanelBinding bind(View view) {
        // Passes DataBindingUtil's default component, since bind takes no explicit one.
        return new LiveRoomBottomPanelBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No bindable expressions exist, so there is never anything to flush.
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
        // Returning false tells callers the variable id is not accepted; the value is ignored.
        return false;
    }
}
