/*
 * Gathers layout resource ids under one class so callers can refer to them by field name. Two
 * fields are fixed integer literals, and the rest copy their values from R.layout. Many field
 * names differ from the layout they point at, so the referenced layout, not the field name,
 * decides which layout a caller gets.
 */
package app.ids;

import com.ixlazo.R;

// Resource identifiers.
public final class LayoutIds
{
/**
 * These two are compile-time constants, so Java copies their values into every class that reads
 * them, and changing one means recompiling those readers too.
 */
public static final int layoutA = 2130903043;
public static final int layoutB = 2130903044;

/**
 * Layout resource ids, named as the code reads them.
 */
    public static final int avatarCard = R.layout.member_game_list_item;
    /**
     * avatarImage refers to the video item layout and avatarCard, above, refers to the game list
     * item, so neither name describes the layout it holds.
     */
    public static final int avatarImage = R.layout.member_item_video;
    public static final int buttonText = R.layout.dialog_collect_email;
    public static final int captchaVerify = R.layout.captcha_verify;
    public static final int detailTabItem = R.layout.detail_tab_item;
    public static final int dialogLoading = R.layout.dialog_loading;
    public static final int dualButton = R.layout.dual_button;
    /**
     * The two edit fields point at the phone input and the set password fragment layouts, in that
     * order.
     */
    public static final int editSearchLayout = R.layout.member_fragment_phone_input;
    public static final int editTitleLayout = R.layout.member_fragment_set_password;
    public static final int followListItem = R.layout.follow_list_item;
    public static final int fragmentPage = R.layout.member_fragment_baseinfo;
    public static final int frame = R.layout.member_fragment_tab_member;
    public static final int groupLayout = R.layout.member_props_item;
    public static final int indicatorPager = R.layout.member_fragment_tab_follow_list;
    public static final int itemCard = R.layout.dialog_evaluation_guide;
    public static final int layoutDetailPage = R.layout.layout_detail_page;
    public static final int layoutDialogAction = R.layout.layout_dialog_action;
    public static final int layoutImageTextItem = R.layout.member_black_list_item;
    public static final int layoutRecyclerPage = R.layout.layout_recycler_page;
    public static final int linearItem = R.layout.linear_item;
    public static final int listPage = R.layout.member_video_play_list_fragment;
    public static final int listWithTabs = R.layout.list_with_tabs;
    public static final int liveRoom = R.layout.live_room;
    public static final int liveRoomLayout = R.layout.member_backpack_new_fragment;
    public static final int loadingPage = R.layout.loading_page;
    public static final int loadingSwitchBarLayout = R.layout.loading_switch_bar_layout;
    /**
     * mainActivity resolves to a member detail fragment layout, not to an activity layout.
     */
    public static final int mainActivity = R.layout.member_fragment_detail2;
    public static final int memberEmptyDataLayout = R.layout.member_empty_data;
    public static final int passwordDialog = R.layout.password_dialog;
    /**
     * profileCard and profileHeader both point at dialog layouts, one for a level upgrade and one
     * for an operation popup.
     */
    public static final int profileCard = R.layout.dialog_upgrade_level;
    public static final int profileHeader = R.layout.dialog_operation_pop;
    public static final int progress = R.layout.progress;
    public static final int refreshListLayout = R.layout.member_props_fragment;
    public static final int searchList = R.layout.member_follow_list_fragment;
    /**
     * sheetAction points at the banned dialog layout.
     */
    public static final int sheetAction = R.layout.dialog_banned_layout;
    public static final int singleViewLayout = R.layout.member_pic_pos_item;
    public static final int textItem = R.layout.text_item;
    public static final int textOnly = R.layout.text_only;
    /**
     * titleBarPage is the delete account fragment layout, and titleListLayout below is the black
     * list fragment.
     */
    public static final int titleBarPage = R.layout.member_fragment_delete_account;
    public static final int titleListLayout = R.layout.member_black_list_fragment;
    public static final int videoCover = R.layout.video_cover;
    public static final int wheelPicker = R.layout.wheel_picker;
}
