/*
 * Binds the 1:1 chat page layout to typed fields. A static table gives each view id a slot number,
 * mapBindings fills a 45-slot array from the inflated tree, and the private constructor casts each
 * slot into its field. Both inflate and bind end in the public constructor, so every instance goes
 * through the same table. The layout declares no variables, so all the binding-loop overrides do
 * nothing.
 */
package com.quabevex.conversation;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlazo.R;

/**
 * Binding for the conversation_detail_page layout (the 1:1 chat screen): each view ConversationFragment reads, found by id.
 */
public class ConversationDetailBinding extends ViewDataBinding {

    /**
     * Maps each view id to a slot index, which is the bindings array position the constructor
     * reads, so an entry here and its cast below must change together. Slots run from 1 to 44 and
     * slot 0 is never assigned here, which is why the array is sized 45.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.msgIvAvatar, 2);
        sViewsWithIds.put(R.id.ivAvatarMark, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivOnlineStatus, 5);
        sViewsWithIds.put(R.id.tvOnlineStatus, 6);
        sViewsWithIds.put(R.id.ivCoinSeller, 7);
        sViewsWithIds.put(R.id.ivWeekRank, 8);
        sViewsWithIds.put(R.id.tvWeekRank, 9);
        sViewsWithIds.put(R.id.ivWealthLevel, 10);
        sViewsWithIds.put(R.id.ivIntimacy, 11);
        sViewsWithIds.put(R.id.ivFreeTag, 12);
        sViewsWithIds.put(R.id.groupOnlineStatus, 13);
        sViewsWithIds.put(R.id.tvFollow, 14);
        sViewsWithIds.put(R.id.ivMore, 15);
        sViewsWithIds.put(R.id.layoutCall, 16);
        sViewsWithIds.put(R.id.svgaCallIcon, 17);
        sViewsWithIds.put(R.id.tvCall, 18);
        sViewsWithIds.put(R.id.ivBusy, 19);
        sViewsWithIds.put(R.id.tvIntroduce, 20);
        sViewsWithIds.put(R.id.groupCall, 21);
        sViewsWithIds.put(R.id.layoutBusy, 22);
        sViewsWithIds.put(R.id.tvBusy, 23);
        sViewsWithIds.put(R.id.tvBusyCountdown, 24);
        sViewsWithIds.put(R.id.layoutNotificationTip, 25);
        sViewsWithIds.put(R.id.ivCloseNotificationTip, 26);
        sViewsWithIds.put(R.id.livePreview, 27);
        sViewsWithIds.put(R.id.layoutCardInfo, 28);
        sViewsWithIds.put(R.id.layoutMsgList, 29);
        sViewsWithIds.put(R.id.refreshLayout, 30);
        sViewsWithIds.put(R.id.rvMessages, 31);
        sViewsWithIds.put(R.id.guideGiftView, 32);
        sViewsWithIds.put(R.id.svgaEffect, 33);
        sViewsWithIds.put(R.id.rvQuickMsg, 34);
        sViewsWithIds.put(R.id.layoutInputBar, 35);
        sViewsWithIds.put(R.id.etInput, 36);
        sViewsWithIds.put(R.id.btnSend, 37);
        sViewsWithIds.put(R.id.flEmoji, 38);
        sViewsWithIds.put(R.id.flAlbum, 39);
        sViewsWithIds.put(R.id.flCamera, 40);
        sViewsWithIds.put(R.id.flGift, 41);
        sViewsWithIds.put(R.id.flQuickMsg, 42);
        sViewsWithIds.put(R.id.flTransfer, 43);
        // The highest slot, 44, fixes the array size passed to mapBindings: adding a view means a
        // new slot 45 and raising that count from 45 to 46.
        sViewsWithIds.put(R.id.layoutEmoji, 44);
    }

    /**
     * Each field is final and set once from its slot; a view whose id the layout lacks leaves its
     * slot null, so the matching field is null.
     */
    public final android.widget.ImageView ivBack;
    /**
     * Fields are typed as the layout's own view classes; if the layout puts a different class at
     * this id, the cast in the constructor throws ClassCastException when the binding is created.
     */
    public final com.core.uikit.view.room.UiKitAvatarView msgIvAvatar;
    public final android.widget.ImageView ivAvatarMark;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivOnlineStatus;
    public final android.widget.TextView tvOnlineStatus;
    public final android.widget.ImageView ivCoinSeller;
    public final android.widget.ImageView ivWeekRank;
    public final android.widget.TextView tvWeekRank;
    public final android.widget.ImageView ivWealthLevel;
    public final android.widget.ImageView ivIntimacy;
    public final android.widget.ImageView ivFreeTag;
    public final androidx.constraintlayout.widget.Group groupOnlineStatus;
    public final android.widget.TextView tvFollow;
    public final android.widget.ImageView ivMore;
    public final android.widget.FrameLayout layoutCall;
    public final com.core.uikit.view.UiKitSVGAImageView svgaCallIcon;
    public final android.widget.TextView tvCall;
    public final android.widget.ImageView ivBusy;
    public final android.widget.TextView tvIntroduce;
    public final androidx.constraintlayout.widget.Group groupCall;
    public final android.widget.LinearLayout layoutBusy;
    public final android.widget.TextView tvBusy;
    public final android.widget.TextView tvBusyCountdown;
    public final android.widget.LinearLayout layoutNotificationTip;
    public final android.widget.ImageView ivCloseNotificationTip;
    public final com.quararo.common.ui.LiveSmallPreviewView livePreview;
    public final android.widget.FrameLayout layoutCardInfo;
    public final android.widget.FrameLayout layoutMsgList;
    public final com.core.uikit.view.UiKitRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvMessages;
    public final com.quabevex.view.GuideGiftView guideGiftView;
    public final com.core.uikit.view.UiKitSVGAImageView svgaEffect;
    public final androidx.recyclerview.widget.RecyclerView rvQuickMsg;
    public final android.widget.LinearLayout layoutInputBar;
    public final com.core.uikit.emoji.view.UiKitEmojiconGifEditText etInput;
    public final android.widget.TextView btnSend;
    public final android.widget.FrameLayout flEmoji;
    public final android.widget.FrameLayout flAlbum;
    public final android.widget.FrameLayout flCamera;
    public final android.widget.FrameLayout flGift;
    public final android.widget.FrameLayout flQuickMsg;
    public final android.widget.FrameLayout flTransfer;
    public final android.widget.FrameLayout layoutEmoji;

    public ConversationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 45 is the slot count, the highest index 44 plus one; null means there are no
        // included layouts to map, and the array mapBindings returns goes straight to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }

    private ConversationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 0, registers no observable fields, which matches onFieldChange never
        // handling one.
        super(bindingComponent, root, 0);
        // These slot numbers must equal those in sViewsWithIds; a shifted number would cast the
        // wrong view, and then either throw or bind the field to the wrong widget.
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.msgIvAvatar = (com.core.uikit.view.room.UiKitAvatarView) bindings[2];
        this.ivAvatarMark = (android.widget.ImageView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.ivOnlineStatus = (android.widget.ImageView) bindings[5];
        this.tvOnlineStatus = (android.widget.TextView) bindings[6];
        this.ivCoinSeller = (android.widget.ImageView) bindings[7];
        this.ivWeekRank = (android.widget.ImageView) bindings[8];
        this.tvWeekRank = (android.widget.TextView) bindings[9];
        this.ivWealthLevel = (android.widget.ImageView) bindings[10];
        this.ivIntimacy = (android.widget.ImageView) bindings[11];
        this.ivFreeTag = (android.widget.ImageView) bindings[12];
        this.groupOnlineStatus = (androidx.constraintlayout.widget.Group) bindings[13];
        this.tvFollow = (android.widget.TextView) bindings[14];
        this.ivMore = (android.widget.ImageView) bindings[15];
        this.layoutCall = (android.widget.FrameLayout) bindings[16];
        this.svgaCallIcon = (com.core.uikit.view.UiKitSVGAImageView) bindings[17];
        this.tvCall = (android.widget.TextView) bindings[18];
        this.ivBusy = (android.widget.ImageView) bindings[19];
        this.tvIntroduce = (android.widget.TextView) bindings[20];
        this.groupCall = (androidx.constraintlayout.widget.Group) bindings[21];
        this.layoutBusy = (android.widget.LinearLayout) bindings[22];
        this.tvBusy = (android.widget.TextView) bindings[23];
        this.tvBusyCountdown = (android.widget.TextView) bindings[24];
        this.layoutNotificationTip = (android.widget.LinearLayout) bindings[25];
        this.ivCloseNotificationTip = (android.widget.ImageView) bindings[26];
        this.livePreview = (com.quararo.common.ui.LiveSmallPreviewView) bindings[27];
        this.layoutCardInfo = (android.widget.FrameLayout) bindings[28];
        this.layoutMsgList = (android.widget.FrameLayout) bindings[29];
        this.refreshLayout = (com.core.uikit.view.UiKitRefreshLayout) bindings[30];
        this.rvMessages = (androidx.recyclerview.widget.RecyclerView) bindings[31];
        this.guideGiftView = (com.quabevex.view.GuideGiftView) bindings[32];
        this.svgaEffect = (com.core.uikit.view.UiKitSVGAImageView) bindings[33];
        this.rvQuickMsg = (androidx.recyclerview.widget.RecyclerView) bindings[34];
        this.layoutInputBar = (android.widget.LinearLayout) bindings[35];
        this.etInput = (com.core.uikit.emoji.view.UiKitEmojiconGifEditText) bindings[36];
        this.btnSend = (android.widget.TextView) bindings[37];
        this.flEmoji = (android.widget.FrameLayout) bindings[38];
        this.flAlbum = (android.widget.FrameLayout) bindings[39];
        this.flCamera = (android.widget.FrameLayout) bindings[40];
        this.flGift = (android.widget.FrameLayout) bindings[41];
        this.flQuickMsg = (android.widget.FrameLayout) bindings[42];
        this.flTransfer = (android.widget.FrameLayout) bindings[43];
        this.layoutEmoji = (android.widget.FrameLayout) bindings[44];
        // Tags the root with this binding so DataBindingUtil can return it for the same view later
        // instead of building a second one.
        setRootTag(root);
    }

    /**
     * CustomerServiceConversationUI passes attachToParent false with a container that may be null;
     * the parent serves the inflater for layout params and, when attaching, as the view to add to.
     */
    public static ConversationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is bound; added to parent after.
        View root = inflater.inflate(R.layout.conversation_detail_page, parent, false);
        // With attachToParent true the parent must not be null, because addView is called on it
        // directly; the root keeps the layout params the inflater built from that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any adding, so the result wraps the same root whether or not it
        // was attached.
        return bind(root);
    }

    /**
     * Uses the default DataBindingComponent; the view passed in must be the root of
     * conversation_detail_page, since only its tree is searched for the ids above.
     */
    public static ConversationDetailBinding bind(View view) {
        return new ConversationDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * There are no layout variables or expressions, so nothing is written into views when bindings
     * execute.
     */
    @Override
    protected void executeBindings() {
    }

    /**
     * Always false, so executePendingBindings finds no work for this binding.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * There are no variables whose bindings could be marked dirty, so there is nothing to reset.
     */
    @Override
    public void invalidateAll() {
    }

    /**
     * No observable fields were registered (count 0 in the constructor), so no change is ever
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, telling callers that this layout accepts no variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
