/*
 * Names view ids from R.id under the same names, for finding views in inflated layouts. R.id is a
 * single app-wide namespace, so these ids share it with every other id class of the app.
 */
package room;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class RoomViewIds {
    public static final int actionLayout = R.id.actionLayout;
    public static final int amountText = R.id.amountText;
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int bodyLayout = R.id.bodyLayout;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int captionText = R.id.captionText;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int coverImage = R.id.coverImage;
    public static final int descText = R.id.descText;
    /**
     * The detail-, dialog- and list-prefixed ids are distinct from the plain ones.
     * detailTitleText, dialogTitleText, listTitleText and titleText are four separate ids, and a
     * lookup must use the one its layout declares.
     */
    public static final int detailStateText = R.id.detailStateText;
    public static final int detailSubtitleText = R.id.detailSubtitleText;
    public static final int detailTitleText = R.id.detailTitleText;
    public static final int dialogContent = R.id.dialogContent;
    public static final int dialogIcon = R.id.dialogIcon;
    /**
     * dialogSvgaView, listSvgaView and svgaView are likewise three separate ids, not one shared
     * id.
     */
    public static final int dialogSvgaView = R.id.dialogSvgaView;
    public static final int dialogTitleText = R.id.dialogTitleText;
    public static final int emptyText = R.id.emptyText;
    public static final int endIcon = R.id.endIcon;
    /**
     * firstGroup and secondGroup are only ids; whether each one marks a group view is decided by
     * the layout.
     */
    public static final int firstGroup = R.id.firstGroup;
    public static final int footerLayout = R.id.footerLayout;
    public static final int headerLayout = R.id.headerLayout;
    public static final int hintText = R.id.hintText;
    public static final int infoText = R.id.infoText;
    public static final int labelText = R.id.labelText;
    public static final int leadingIcon = R.id.leadingIcon;
    public static final int leftLayout = R.id.leftLayout;
    public static final int listSvgaView = R.id.listSvgaView;
    public static final int listTitleText = R.id.listTitleText;
    public static final int mainLayout = R.id.mainLayout;
    public static final int messageText = R.id.messageText;
    public static final int nameText = R.id.nameText;
    public static final int numberText = R.id.numberText;
    public static final int priceText = R.id.priceText;
    /**
     * recyclerView is the id's own name, not a type: the view's class comes from the layout that
     * declares it.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondGroup = R.id.secondGroup;
    public static final int startIcon = R.id.startIcon;
    public static final int stateContainer = R.id.stateContainer;
    public static final int stateText = R.id.stateText;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int svgaView = R.id.svgaView;
    public static final int tagText = R.id.tagText;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    /**
     * startIcon, endIcon, leadingIcon and trailingIcon are four separate ids; nothing here ties
     * startIcon to leadingIcon.
     */
    public static final int trailingIcon = R.id.trailingIcon;
    public static final int valueText = R.id.valueText;
}
