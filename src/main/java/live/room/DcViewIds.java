/*
 * Gives view ids under the same names as their R.id entries, for code that finds views outside the
 * R class. Fields are ordered alphabetically, so numbered names are not in numeric order.
 */
package live.room;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class DcViewIds {
    public static final int frameContainer = R.id.frameContainer;
    public static final int imageBadge = R.id.imageBadge;
    public static final int imageCover = R.id.imageCover;
    public static final int imageHeader = R.id.imageHeader;
    public static final int imageIcon = R.id.imageIcon;
    public static final int imageItem = R.id.imageItem;
    public static final int imageLogo = R.id.imageLogo;
    /**
     * imageOne is the only numbered image id, while the text ids run from textOne to textFive.
     */
    public static final int imageOne = R.id.imageOne;
    public static final int layoutContainer = R.id.layoutContainer;
    public static final int layoutContent = R.id.layoutContent;
    public static final int loadingView = R.id.loadingView;
    /**
     * There are seven sign-item ids, First through Sixth plus Other, listed here as Fifth, First,
     * Fourth, Other, Second, Sixth, Third; check the word, not the position.
     */
    public static final int signItemFifth = R.id.signItemFifth;
    public static final int signItemFirst = R.id.signItemFirst;
    public static final int signItemFourth = R.id.signItemFourth;
    public static final int signItemOther = R.id.signItemOther;
    public static final int signItemSecond = R.id.signItemSecond;
    public static final int signItemSixth = R.id.signItemSixth;
    public static final int signItemThird = R.id.signItemThird;
    public static final int textBottom = R.id.textBottom;
    public static final int textDetailTitle = R.id.textDetailTitle;
    /**
     * The five numbered text ids are scattered alphabetically, so find textOne to textFive by
     * name.
     */
    public static final int textFive = R.id.textFive;
    public static final int textFour = R.id.textFour;
    public static final int textItemSubtitle = R.id.textItemSubtitle;
    public static final int textItemTitle = R.id.textItemTitle;
    public static final int textLabelOne = R.id.textLabelOne;
    public static final int textLabelTwo = R.id.textLabelTwo;
    public static final int textOne = R.id.textOne;
    public static final int textState = R.id.textState;
    public static final int textThree = R.id.textThree;
    public static final int textTitle = R.id.textTitle;
    public static final int textTop = R.id.textTop;
    public static final int textTwo = R.id.textTwo;
    public static final int viewDivider = R.id.viewDivider;
}
