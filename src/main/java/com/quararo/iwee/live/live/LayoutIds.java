/*
 * Gives each layout resource id from R.layout a constant of the same name, so code can refer to
 * layouts through this class. Each value is read from R.layout, so renaming or removing a layout
 * file breaks compilation here rather than where the constant is used.
 */
package com.quararo.iwee.live.live;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int amigo_live_tab_video_list_fragment = R.layout.amigo_live_tab_video_list_fragment;
    /**
     * Several names differ only by prefix, such as amigo_live_video_list_item,
     * live_video_list_item and oioi_live_video_list_item, and each points at its own layout file.
     * Picking the wrong constant inflates a different layout without any error, and the views a
     * binding expects may then be absent.
     */
    public static final int amigo_live_video_list_fragment = R.layout.amigo_live_video_list_fragment;
    public static final int amigo_live_video_list_item = R.layout.amigo_live_video_list_item;
    public static final int com_live_video_item = R.layout.com_live_video_item;
    public static final int com_live_video_list_fragment = R.layout.com_live_video_list_fragment;
    public static final int com_live_video_list_item = R.layout.com_live_video_list_item;
    public static final int com_live_video_list_item_square = R.layout.com_live_video_list_item_square;
    public static final int dialog_fake_video = R.layout.dialog_fake_video;
    public static final int dialog_working_invite = R.layout.dialog_working_invite;
    public static final int explore_fragment_tab_user_list = R.layout.explore_fragment_tab_user_list;
    public static final int home_anchor_box = R.layout.home_anchor_box;
    public static final int live_change_anchor_dialog = R.layout.live_change_anchor_dialog;
    /**
     * Every field is a copy of one R.layout value with no mapping between names. Adding a layout
     * therefore takes a new field here before code can reach it through this class.
     */
    public static final int live_fragment = R.layout.live_fragment;
    public static final int live_item_mic_evaluate = R.layout.live_item_mic_evaluate;
    public static final int live_item_video = R.layout.live_item_video;
    public static final int live_layout_item_msg = R.layout.live_layout_item_msg;
    public static final int live_layout_room_bottom_panel = R.layout.live_layout_room_bottom_panel;
    public static final int live_layout_target_info_video = R.layout.live_layout_target_info_video;
    public static final int live_match_fragment = R.layout.live_match_fragment;
    public static final int live_mic_evaluate_dialog = R.layout.live_mic_evaluate_dialog;
    public static final int live_no_coin_new_view = R.layout.live_no_coin_new_view;
    public static final int live_preview_fragment = R.layout.live_preview_fragment;
    public static final int live_req_fail_dialog = R.layout.live_req_fail_dialog;
    public static final int live_sign_item = R.layout.live_sign_item;
    public static final int live_sign_reward_item = R.layout.live_sign_reward_item;
    public static final int live_system_float_dialog = R.layout.live_system_float_dialog;
    public static final int live_tab_video_list_fragment = R.layout.live_tab_video_list_fragment;
    public static final int live_video_list_fragment = R.layout.live_video_list_fragment;
    public static final int live_video_list_item = R.layout.live_video_list_item;
    public static final int live_video_list_party_item = R.layout.live_video_list_party_item;
    public static final int live_view_love_video_guest = R.layout.live_view_love_video_guest;
    public static final int live_waiting_fragment = R.layout.live_waiting_fragment;
    public static final int live_working_guide_dialog = R.layout.live_working_guide_dialog;
    public static final int oioi_live_video_list_fragment = R.layout.oioi_live_video_list_fragment;
    public static final int oioi_live_video_list_item = R.layout.oioi_live_video_list_item;
}
