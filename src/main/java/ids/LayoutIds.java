/*
 * Gives layout resource ids under the names other code reads, each field copying one R.layout
 * entry so callers can inflate a layout without naming R directly. Most fields carry the layout's
 * own file name, but a few camelCase names read differently named files. Some ids appear under two
 * names, so the same layout can be inflated through either.
 */
package ids;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    /**
     * cardImage holds the same id as member_item_video_layout below, so both names inflate one
     * file; pointing this field at another layout leaves that other name unchanged.
     */
    public static final int cardImage = R.layout.member_item_video_layout;
    public static final int dialog_auth_failure_layout = R.layout.dialog_auth_failure_layout;
    public static final int dialog_banned_layout = R.layout.dialog_banned_layout;
    public static final int dialog_collect_email = R.layout.dialog_collect_email;
    public static final int dialog_evaluation_guide = R.layout.dialog_evaluation_guide;
    public static final int dialog_operation_pop = R.layout.dialog_operation_pop;
    public static final int dialog_upgrade_level = R.layout.dialog_upgrade_level;
    public static final int dialog_video_full_screen = R.layout.dialog_video_full_screen;
    public static final int dialog_video_pop_top = R.layout.dialog_video_pop_top;
    /**
     * The camelCase fields here and just below (dualRadioButton, homeInfo, inputSearch) read files
     * named in snake_case, so find the file by the right-hand side, not by the field name.
     */
    public static final int dualRadioButton = R.layout.dual_radio_button;
    public static final int homeInfo = R.layout.home_info;
    public static final int inputSearch = R.layout.input_search;
    /**
     * memberDetail and member_fragment_detail_bottom are the same id, so code using either name
     * inflates the same layout.
     */
    public static final int memberDetail = R.layout.member_fragment_detail_bottom;
    public static final int member_backpack_fragment = R.layout.member_backpack_fragment;
    public static final int member_backpack_new_fragment = R.layout.member_backpack_new_fragment;
    public static final int member_black_list_fragment = R.layout.member_black_list_fragment;
    public static final int member_black_list_item = R.layout.member_black_list_item;
    public static final int member_edit_info_item_gallary_layout = R.layout.member_edit_info_item_gallary_layout;
    public static final int member_empty_data = R.layout.member_empty_data;
    public static final int member_follow_list_fragment = R.layout.member_follow_list_fragment;
    public static final int member_fragment_baseinfo = R.layout.member_fragment_baseinfo;
    public static final int member_fragment_delete_account = R.layout.member_fragment_delete_account;
    public static final int member_fragment_detail2 = R.layout.member_fragment_detail2;
    public static final int member_fragment_detail_bottom = R.layout.member_fragment_detail_bottom;
    public static final int member_fragment_phone_input = R.layout.member_fragment_phone_input;
    public static final int member_fragment_set_password = R.layout.member_fragment_set_password;
    public static final int member_fragment_setting = R.layout.member_fragment_setting;
    public static final int member_fragment_setting_more = R.layout.member_fragment_setting_more;
    public static final int member_fragment_tab_follow_list = R.layout.member_fragment_tab_follow_list;
    public static final int member_fragment_tab_member = R.layout.member_fragment_tab_member;
    public static final int member_game_list_item = R.layout.member_game_list_item;
    public static final int member_item_small_image = R.layout.member_item_small_image;
    public static final int member_item_video = R.layout.member_item_video;
    public static final int member_item_video_layout = R.layout.member_item_video_layout;
    public static final int member_pic_pos_item = R.layout.member_pic_pos_item;
    public static final int member_props_fragment = R.layout.member_props_fragment;
    public static final int member_props_item = R.layout.member_props_item;
    public static final int member_props_new_fragment = R.layout.member_props_new_fragment;
    public static final int member_props_new_item = R.layout.member_props_new_item;
    public static final int member_video_play_list_fragment = R.layout.member_video_play_list_fragment;
    /**
     * tabPager reads member_backpack_fragment, the same id as the member_backpack_fragment field
     * above, not a layout of its own name, so the backpack fragment layout is what gets inflated
     * under this name.
     */
    public static final int tabPager = R.layout.member_backpack_fragment;
}
