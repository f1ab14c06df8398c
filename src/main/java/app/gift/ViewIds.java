/*
 * Exposes R.id view ids as int constants, each copied directly from the R.id entry with the same
 * name. These ids share the R.id namespace with ResourceIds, and no name appears in both classes,
 * so a name found in one class will not be found in the other.
 */
package app.gift;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ViewIds {
    /**
     * Some ids end in Id (bottomLayoutId, countTextId) and some do not. The suffix is part of the
     * resource name, so this value is R.id.bottomLayoutId.
     */
    public static final int bottomLayoutId = R.id.bottomLayoutId;
    public static final int checkBox = R.id.checkBox;
    public static final int checkContent = R.id.checkContent;
    public static final int checkDivider = R.id.checkDivider;
    public static final int checkPrice = R.id.checkPrice;
    public static final int checkRow = R.id.checkRow;
    public static final int checkSubtitle = R.id.checkSubtitle;
    public static final int checkTitle = R.id.checkTitle;
    public static final int constraintDividerId = R.id.constraintDividerId;
    public static final int constraintTitleId = R.id.constraintTitleId;
    public static final int countTextId = R.id.countTextId;
    public static final int detailLayoutId = R.id.detailLayoutId;
    /**
     * dividerId, checkDivider and constraintDividerId are three distinct ids, so findViewById with
     * one will not return a view that carries another.
     */
    public static final int dividerId = R.id.dividerId;
    public static final int giftBadge = R.id.giftBadge;
    public static final int giftCount = R.id.giftCount;
    public static final int giftEffect = R.id.giftEffect;
    public static final int giftIcon = R.id.giftIcon;
    public static final int giftInfoLayout = R.id.giftInfoLayout;
    public static final int giftMarquee = R.id.giftMarquee;
    public static final int giftName = R.id.giftName;
    public static final int giftPagerId = R.id.giftPagerId;
    /**
     * giftRepeatClick and repeatClickView are different ids despite their similar names; so are
     * giftCount and panelCountText, and giftName and panelName.
     */
    public static final int giftRepeatClick = R.id.giftRepeatClick;
    public static final int giftState = R.id.giftState;
    public static final int giftTitle = R.id.giftTitle;
    public static final int iconImageId = R.id.iconImageId;
    public static final int imageTitleId = R.id.imageTitleId;
    public static final int itemText = R.id.itemText;
    public static final int linearIcon = R.id.linearIcon;
    /**
     * The thirty-one ids from panelAvatar to panelTopLayout sit together only because they share a
     * prefix, and their order says nothing about the views.
     */
    public static final int panelAvatar = R.id.panelAvatar;
    public static final int panelBanner = R.id.panelBanner;
    public static final int panelBottomLayout = R.id.panelBottomLayout;
    public static final int panelBottomPanel = R.id.panelBottomPanel;
    public static final int panelCard = R.id.panelCard;
    public static final int panelClickLayout = R.id.panelClickLayout;
    public static final int panelCloseIcon = R.id.panelCloseIcon;
    public static final int panelComboClick = R.id.panelComboClick;
    public static final int panelComboIcon = R.id.panelComboIcon;
    public static final int panelComboText = R.id.panelComboText;
    public static final int panelCountText = R.id.panelCountText;
    public static final int panelEffectIcon = R.id.panelEffectIcon;
    public static final int panelFooterLayout = R.id.panelFooterLayout;
    public static final int panelGiftLayout = R.id.panelGiftLayout;
    public static final int panelGiftList = R.id.panelGiftList;
    public static final int panelIcon = R.id.panelIcon;
    public static final int panelInfoLayout = R.id.panelInfoLayout;
    public static final int panelLevelText = R.id.panelLevelText;
    public static final int panelListContainer = R.id.panelListContainer;
    public static final int panelLoading = R.id.panelLoading;
    /**
     * panelMarquee, panelNoticeMarquee and giftMarquee are three separate ids.
     */
    public static final int panelMarquee = R.id.panelMarquee;
    public static final int panelMemberContainer = R.id.panelMemberContainer;
    public static final int panelMemberList = R.id.panelMemberList;
    public static final int panelName = R.id.panelName;
    public static final int panelNoticeMarquee = R.id.panelNoticeMarquee;
    public static final int panelProgress = R.id.panelProgress;
    public static final int panelStarIcon = R.id.panelStarIcon;
    public static final int panelSvga = R.id.panelSvga;
    public static final int panelTagIcon = R.id.panelTagIcon;
    public static final int panelTitle = R.id.panelTitle;
    public static final int panelTopLayout = R.id.panelTopLayout;
    public static final int priceTextId = R.id.priceTextId;
    public static final int recyclerTitleId = R.id.recyclerTitleId;
    public static final int recyclerViewId = R.id.recyclerViewId;
    public static final int repeatClickView = R.id.repeatClickView;
    /**
     * The four shapeable ids (Badge, Icon, Photo, Title) are separate entries.
     */
    public static final int shapeableBadge = R.id.shapeableBadge;
    public static final int shapeableIcon = R.id.shapeableIcon;
    public static final int shapeablePhoto = R.id.shapeablePhoto;
    public static final int shapeableTitle = R.id.shapeableTitle;
    /**
     * subtitleTextId and checkSubtitle are different ids, each naming its own R.id entry.
     */
    public static final int subtitleTextId = R.id.subtitleTextId;
}
