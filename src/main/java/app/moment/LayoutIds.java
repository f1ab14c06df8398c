/*
 * Gives the moment screens named handles on R.layout ids. In most fields the field name does not
 * match the layout it points to; for example compactCard inflates moment_dialog_input.
 */
package app.moment;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    /**
     * avatar_item resolves to the list header layout, not to an item layout.
     */
    public static final int avatar_item = R.layout.moment_list_header;
    public static final int bottom_action = R.layout.bottom_action;
    public static final int chatPanel = R.layout.moment_publish_fragment;
    public static final int compactCard = R.layout.moment_dialog_input;
    public static final int dialog_buttons = R.layout.dialog_buttons;
    public static final int feedItem = R.layout.moment_detail_fragment;
    public static final int itemMomentPic = R.layout.item_moment_pic;
    public static final int item_notification_list = R.layout.moment_notification_list_item;
    public static final int item_notification_select = R.layout.moment_notification_select_item;
    public static final int momentGuide = R.layout.moment_guide;
    public static final int page = R.layout.moment_notification_fragment;
    public static final int profileCard = R.layout.moment_comment_expand_item;
    public static final int profileHeader = R.layout.moment_dialog_comment;
    public static final int profileList = R.layout.moment_comment_item;
    /**
     * refreshList (the personal list fragment) and refresh_list (the main list fragment) are two
     * layouts, not aliases.
     */
    public static final int refreshList = R.layout.moment_personal_list_fragment;
    public static final int refresh_list = R.layout.moment_list_fragment;
    public static final int stateBanner = R.layout.moment_publish_item;
    public static final int tabPager = R.layout.moment_tab_fragment;
    /**
     * video_item inflates the video play fragment, not a list row.
     */
    public static final int video_item = R.layout.moment_video_play_fragment;
}
