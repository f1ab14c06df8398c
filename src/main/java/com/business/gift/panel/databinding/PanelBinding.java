/*
 * Binds an already inflated gift panel layout to typed fields. bind finds thirty-one child views
 * by id in a fixed order and throws on the first one it cannot find. It hands them with the root
 * to the constructor, which stores them as final fields. No inflate method exists here, so callers
 * inflate the layout themselves and pass its root in; nothing in this class sets listeners,
 * adapters or text.
 */
package com.business.gift.panel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.business.gift.common.widget.GiftComboClickView;
import com.business.gift.panel.memberlistpanel.GiftMemberListPView;
import com.core.uikit.view.UiKitMarqueeView;
import com.core.uikit.view.UiKitResTextView;
import com.core.uikit.view.UiKitSVGAImageView;
import com.youth.banner.Banner;

import app.gift.ViewIds;

/**
 * Every field is final and non-null once bind returns, because construction happens only after all
 * lookups have succeeded.
 */
public final class PanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final UiKitResTextView titleView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Typed as the imported RelativeLayout, the same class the root uses under its fully qualified
   * name.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final UiKitMarqueeView marqueeView;

  @NonNull
  public final ImageView comboIcon;

  @NonNull
  public final TextView comboText;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final FrameLayout memberContainer;

  /**
   * Project-specific view type; the layout must declare this class, or a subclass of it, under its
   * id or bind fails.
   */
  @NonNull
  public final GiftMemberListPView memberListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final UiKitMarqueeView noticeMarquee;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final GiftComboClickView comboClickView;

  /**
   * Only located by bind; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ImageView effectIcon;

  /**
   * Declared last, and the constructor and bind both end with it, so adding a view means extending
   * all three lists in step.
   */
  @NonNull
  public final UiKitSVGAImageView svgaView;

  /**
   * Argument order must match the field order. Seven ImageView, four TextView, two ProgressBar and
   * two marquee parameters share types, so a swapped pair still compiles and binds the wrong view.
   */
  public PanelBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardView, @NonNull UiKitResTextView titleView,
      @NonNull LinearLayout infoLayout, @NonNull ImageView iconView, @NonNull TextView nameView,
      @NonNull ImageView avatarView, @NonNull RelativeLayout bottomLayout,
      @NonNull ProgressBar progressBar, @NonNull ImageView closeIcon,
      @NonNull UiKitMarqueeView marqueeView, @NonNull ImageView comboIcon,
      @NonNull TextView comboText, @NonNull ConstraintLayout giftLayout,
      @NonNull FrameLayout memberContainer, @NonNull GiftMemberListPView memberListView,
      @NonNull FrameLayout listContainer, @NonNull ProgressBar loadingBar,
      @NonNull ImageView tagIcon, @NonNull UiKitMarqueeView noticeMarquee,
      @NonNull ImageView starIcon, @NonNull TextView levelText,
      @NonNull ConstraintLayout topLayout, @NonNull TextView countText,
      @NonNull RelativeLayout clickLayout, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout bottomPanel, @NonNull GiftComboClickView comboClickView,
      @NonNull RecyclerView giftList, @NonNull ImageView effectIcon,
      @NonNull UiKitSVGAImageView svgaView) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardView = cardView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.iconView = iconView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.closeIcon = closeIcon;
    this.marqueeView = marqueeView;
    this.comboIcon = comboIcon;
    this.comboText = comboText;
    this.giftLayout = giftLayout;
    this.memberContainer = memberContainer;
    this.memberListView = memberListView;
    this.listContainer = listContainer;
    this.loadingBar = loadingBar;
    this.tagIcon = tagIcon;
    this.noticeMarquee = noticeMarquee;
    this.starIcon = starIcon;
    this.levelText = levelText;
    this.topLayout = topLayout;
    this.countText = countText;
    this.clickLayout = clickLayout;
    this.footerLayout = footerLayout;
    this.bottomPanel = bottomPanel;
    this.comboClickView = comboClickView;
    this.giftList = giftList;
    this.effectIcon = effectIcon;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the root stored at construction, never a fresh lookup; it is the same view bind
    // received.
    return rootView;
  }

  /**
   * findChildViewById infers its return type from each local, so a view found under the right id
   * but of the wrong class throws ClassCastException at the assignment rather than being reported
   * as missing.
   */
  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A success returns from inside this labelled block, so the statements after it run only after
    // a break.
    missingId: {
      // Lookups run in field order; when several ids are missing, only the first in this sequence
      // appears in the exception.
      id = ViewIds.panelBanner;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null for a root that is not a ViewGroup, in which case this first
      // lookup already fails.
      Banner banner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.panelCard;
      // CardView comes from androidx.cardview; another card class under this id would fail the
      // inferred cast.
      CardView cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.panelTitle;
      // UiKitResTextView is required for this id, unlike the plain TextView lookups such as
      // panelName.
      UiKitResTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.panelInfoLayout;
      LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.panelIcon;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.panelName;
      TextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.panelAvatar;
      ImageView avatarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.panelBottomLayout;
      RelativeLayout bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // panelProgress and the later panelLoading are distinct ids, and both ProgressBars must be
      // present.
      id = ViewIds.panelProgress;
      ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.panelCloseIcon;
      ImageView closeIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // One of two marquee lookups; panelNoticeMarquee is checked separately further down.
      id = ViewIds.panelMarquee;
      UiKitMarqueeView marqueeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = ViewIds.panelComboIcon;
      ImageView comboIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (comboIcon == null) {
        break missingId;
      }

      id = ViewIds.panelComboText;
      TextView comboText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (comboText == null) {
        break missingId;
      }

      // Each id is searched from the root, so finding a view says nothing about where it sits in
      // the hierarchy.
      id = ViewIds.panelGiftLayout;
      ConstraintLayout giftLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      // memberContainer and memberListView are fetched independently by id; bind does not check
      // how they are nested.
      id = ViewIds.panelMemberContainer;
      FrameLayout memberContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = ViewIds.panelMemberList;
      GiftMemberListPView memberListView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }

      id = ViewIds.panelListContainer;
      FrameLayout listContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds.panelLoading;
      ProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.panelTagIcon;
      ImageView tagIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = ViewIds.panelNoticeMarquee;
      UiKitMarqueeView noticeMarquee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noticeMarquee == null) {
        break missingId;
      }

      id = ViewIds.panelStarIcon;
      ImageView starIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = ViewIds.panelLevelText;
      TextView levelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = ViewIds.panelTopLayout;
      ConstraintLayout topLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.panelCountText;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.panelClickLayout;
      RelativeLayout clickLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = ViewIds.panelFooterLayout;
      LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.panelBottomPanel;
      ConstraintLayout bottomPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // comboClickView is a project widget like memberListView, and the same class-match rule
      // applies.
      id = ViewIds.panelComboClick;
      GiftComboClickView comboClickView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (comboClickView == null) {
        break missingId;
      }

      id = ViewIds.panelGiftList;
      RecyclerView giftList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = ViewIds.panelEffectIcon;
      ImageView effectIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (effectIcon == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-one views were found.
      id = ViewIds.panelSvga;
      // UiKitSVGAImageView is requested exactly, so a plain ImageView under panelSvga fails at the
      // assignment.
      UiKitSVGAImageView svgaView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another ViewGroup type
      // throws ClassCastException here instead of the missing-view exception.
      return new PanelBinding((RelativeLayout) rootView, banner, cardView, titleView, infoLayout,
          iconView, nameView, avatarView, bottomLayout, progressBar, closeIcon, marqueeView,
          comboIcon, comboText, giftLayout, memberContainer, memberListView, listContainer,
          loadingBar, tagIcon, noticeMarquee, starIcon, levelText, topLayout, countText,
          clickLayout, footerLayout, bottomPanel, comboClickView, giftList, effectIcon, svgaView);
    }
    // Reached only by a break, with id still holding the failing lookup's id. getResourceName
    // turns it into a package:type/entry name for the message and itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
