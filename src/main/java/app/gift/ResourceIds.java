/*
 * Exposes R.id view ids as int constants, each copied directly from one R.id entry with no other
 * logic. ViewIds draws from the same R.id class, so the ids in both classes share one namespace.
 */
package app.gift;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ResourceIds {
    /**
     * Fields sort by name, so numbered sets are not in numeric order; for example, avatarImageFour
     * comes first and avatarImageTwo last.
     */
    public static final int avatarContainerLayout = R.id.avatarContainerLayout;
    public static final int avatarImageFour = R.id.avatarImageFour;
    public static final int avatarImageOne = R.id.avatarImageOne;
    public static final int avatarImageThree = R.id.avatarImageThree;
    public static final int avatarImageTwo = R.id.avatarImageTwo;
    public static final int avatarInfoLayout = R.id.avatarInfoLayout;
    /**
     * avatarView and avatarViewTwo are separate ids, and there is no avatarViewOne.
     */
    public static final int avatarView = R.id.avatarView;
    public static final int avatarViewTwo = R.id.avatarViewTwo;
    public static final int badgeImage = R.id.badgeImage;
    public static final int effectView = R.id.effectView;
    public static final int flowerBottomLayout = R.id.flowerBottomLayout;
    /**
     * flowerImageOne through flowerImageTen are all present: ten ids spread by text order from
     * flowerImageEight to flowerImageTwo.
     */
    public static final int flowerImageEight = R.id.flowerImageEight;
    public static final int flowerImageFive = R.id.flowerImageFive;
    public static final int flowerImageFour = R.id.flowerImageFour;
    public static final int flowerImageNine = R.id.flowerImageNine;
    public static final int flowerImageOne = R.id.flowerImageOne;
    public static final int flowerImageSeven = R.id.flowerImageSeven;
    public static final int flowerImageSix = R.id.flowerImageSix;
    public static final int flowerImageTen = R.id.flowerImageTen;
    public static final int flowerImageThree = R.id.flowerImageThree;
    public static final int flowerImageTwo = R.id.flowerImageTwo;
    public static final int flowerInfoLayout = R.id.flowerInfoLayout;
    public static final int flowerView = R.id.flowerView;
    public static final int frameContentLayout = R.id.frameContentLayout;
    public static final int giftVideoView = R.id.giftVideoView;
    public static final int nameText = R.id.nameText;
    /**
     * The periscope image ids run from One to Six, six in all, also in text order.
     */
    public static final int periscopeImageFive = R.id.periscopeImageFive;
    public static final int periscopeImageFour = R.id.periscopeImageFour;
    public static final int periscopeImageOne = R.id.periscopeImageOne;
    public static final int periscopeImageSix = R.id.periscopeImageSix;
    public static final int periscopeImageThree = R.id.periscopeImageThree;
    public static final int periscopeImageTwo = R.id.periscopeImageTwo;
    public static final int periscopeLayout = R.id.periscopeLayout;
    /**
     * The relative icon ids run from One to Five, five in all, also in text order.
     */
    public static final int relativeIconFive = R.id.relativeIconFive;
    public static final int relativeIconFour = R.id.relativeIconFour;
    public static final int relativeIconOne = R.id.relativeIconOne;
    public static final int relativeIconThree = R.id.relativeIconThree;
    public static final int relativeIconTwo = R.id.relativeIconTwo;
    public static final int relativeInnerLayout = R.id.relativeInnerLayout;
    public static final int starImageView = R.id.starImageView;
    public static final int starOverlayView = R.id.starOverlayView;
    public static final int starPanelLayout = R.id.starPanelLayout;
    public static final int starPeriscopeLayout = R.id.starPeriscopeLayout;
    public static final int starView = R.id.starView;
    public static final int transparentVideoView = R.id.transparentVideoView;
    /**
     * viewStubOne and viewStubTwo are distinct ids. The number words are part of the names, not
     * indexes into any array.
     */
    public static final int viewStubOne = R.id.viewStubOne;
    public static final int viewStubTwo = R.id.viewStubTwo;
}
