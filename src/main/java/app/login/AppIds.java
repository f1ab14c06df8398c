/*
 * Holds R.id view ids for the login code's layouts. Each is looked up with findViewById on a view
 * inflated from a layout that declares that id, and the lookup returns null when the hierarchy
 * lacks it. Android keeps a single id namespace, so one int can name views in several layouts;
 * avatarImage, badgeImage, svgaImage and titleText equal the fields of the same names in
 * app.live.ViewIds.
 */
package app.login;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class AppIds {
    public static final int actionLayout = R.id.actionLayout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int barrier = R.id.barrier;
    public static final int bodyLayout = R.id.bodyLayout;
    public static final int cardIcon = R.id.cardIcon;
    public static final int checkBox = R.id.checkBox;
    public static final int confirmButton = R.id.confirmButton;
    public static final int containerLayout = R.id.containerLayout;
    public static final int contentLayout = R.id.contentLayout;
    /**
     * dividerOne to dividerFour and labelOne to labelFour are numbered by word, while the
     * InfoText, ItemIcon, ItemLayout and Text ids exist for each of first to fourth.
     */
    public static final int dividerFour = R.id.dividerFour;
    public static final int dividerOne = R.id.dividerOne;
    public static final int dividerThree = R.id.dividerThree;
    public static final int dividerTwo = R.id.dividerTwo;
    public static final int endGuide = R.id.endGuide;
    public static final int firstInfoText = R.id.firstInfoText;
    public static final int firstItemIcon = R.id.firstItemIcon;
    public static final int firstItemLayout = R.id.firstItemLayout;
    /**
     * Only firstStateText and secondStateText exist, with no third or fourth state text id.
     */
    public static final int firstStateText = R.id.firstStateText;
    public static final int firstText = R.id.firstText;
    /**
     * Wheel ids stop at thirdWheel, so at most three wheels can be reached by id through this
     * class.
     */
    public static final int firstWheel = R.id.firstWheel;
    public static final int formLayout = R.id.formLayout;
    public static final int fourthInfoText = R.id.fourthInfoText;
    public static final int fourthItemIcon = R.id.fourthItemIcon;
    public static final int fourthItemLayout = R.id.fourthItemLayout;
    public static final int fourthText = R.id.fourthText;
    public static final int headerText = R.id.headerText;
    public static final int hrefText = R.id.hrefText;
    public static final int iconImage = R.id.iconImage;
    public static final int inputField = R.id.inputField;
    public static final int labelFour = R.id.labelFour;
    public static final int labelOne = R.id.labelOne;
    public static final int labelThree = R.id.labelThree;
    public static final int labelTwo = R.id.labelTwo;
    public static final int loadingView = R.id.loadingView;
    public static final int panelLayout = R.id.panelLayout;
    public static final int pickerIcon = R.id.pickerIcon;
    public static final int pickerLayout = R.id.pickerLayout;
    public static final int pickerTitleText = R.id.pickerTitleText;
    public static final int secondInfoText = R.id.secondInfoText;
    public static final int secondItemIcon = R.id.secondItemIcon;
    public static final int secondItemLayout = R.id.secondItemLayout;
    public static final int secondStateText = R.id.secondStateText;
    public static final int secondText = R.id.secondText;
    public static final int secondWheel = R.id.secondWheel;
    public static final int secondaryText = R.id.secondaryText;
    /**
     * startGuide and endGuide are this class's guideline ids; app.member.Id.StartGuideline and
     * EndGuideline read different R.id entries.
     */
    public static final int startGuide = R.id.startGuide;
    public static final int subtitleText = R.id.subtitleText;
    public static final int svgaImage = R.id.svgaImage;
    public static final int tabLayout = R.id.tabLayout;
    public static final int thirdInfoText = R.id.thirdInfoText;
    public static final int thirdItemIcon = R.id.thirdItemIcon;
    public static final int thirdItemLayout = R.id.thirdItemLayout;
    public static final int thirdText = R.id.thirdText;
    public static final int thirdWheel = R.id.thirdWheel;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
}
