/*
 * Gathers the view ids that the swipe package reads into one class of int constants, each copied
 * from the same-named field of the imported R.id class. SwipeIds.x therefore holds the same value
 * as R.id.x, and code can read either. The class holds no state and has no methods.
 */
package com.quararo.swipe;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class SwipeIds {
    /**
     * Every constant's name equals its R.id field name, so an id removed or renamed in a layout
     * breaks the matching line here at compile time rather than at run time.
     */
    public static final int actionLayout = R.id.actionLayout;
    public static final int avatarView = R.id.avatarView;
    public static final int backButton = R.id.backButton;
    public static final int backImage = R.id.backImage;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int cardList = R.id.cardList;
    public static final int cardNameText = R.id.cardNameText;
    public static final int cardRecycler = R.id.cardRecycler;
    public static final int closeButton = R.id.closeButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int contentView = R.id.contentView;
    public static final int countText = R.id.countText;
    public static final int coverImage = R.id.coverImage;
    public static final int descText = R.id.descText;
    /**
     * divider1, divider2 and divider3 are three separate ids, so code reads each one by its own
     * constant.
     */
    public static final int divider1 = R.id.divider1;
    public static final int divider2 = R.id.divider2;
    public static final int divider3 = R.id.divider3;
    public static final int editText = R.id.editText;
    public static final int editTitleText = R.id.editTitleText;
    public static final int firstImage = R.id.firstImage;
    public static final int listContainer = R.id.listContainer;
    public static final int liveView = R.id.liveView;
    public static final int loadingView = R.id.loadingView;
    public static final int maskView = R.id.maskView;
    public static final int moreButton = R.id.moreButton;
    public static final int moreImage = R.id.moreImage;
    public static final int nameText = R.id.nameText;
    public static final int pager = R.id.pager;
    public static final int playImage = R.id.playImage;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLoadingView = R.id.refreshLoadingView;
    public static final int secondImage = R.id.secondImage;
    public static final int shareImage = R.id.shareImage;
    public static final int stateContainer = R.id.stateContainer;
    public static final int subtitleText = R.id.subtitleText;
    public static final int svgaView = R.id.svgaView;
    public static final int textView = R.id.textView;
    public static final int thirdImage = R.id.thirdImage;
    public static final int titleText = R.id.titleText;
    public static final int topDivider = R.id.topDivider;
    public static final int topLayout = R.id.topLayout;
    public static final int videoView = R.id.videoView;
    public static final int viewFlipper = R.id.viewFlipper;
    public static final int waveView = R.id.waveView;
    /**
     * From here on, the names follow the layouts' type-prefixed style (layout, tv, iv); they stay
     * as they are because each must match its R.id name.
     */
    public static final int layoutEmpty = R.id.layoutEmpty;
    public static final int tvEmptyDesc = R.id.tvEmptyDesc;
    public static final int layoutRandomMatch = R.id.layoutRandomMatch;
    public static final int tvMatchTitle = R.id.tvMatchTitle;
    public static final int ivAvatar = R.id.ivAvatar;
    public static final int ivLike = R.id.ivLike;
    public static final int ivDislike = R.id.ivDislike;
    public static final int ivGuide = R.id.ivGuide;
    public static final int layoutGuide = R.id.layoutGuide;
    public static final int layoutPlaceholder = R.id.layoutPlaceholder;
    public static final int ivLikeMark = R.id.ivLikeMark;
    public static final int ivDislikeMark = R.id.ivDislikeMark;
}
