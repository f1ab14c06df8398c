/*
 * Exposes layout resource ids as static final int constants taken from the generated R.layout
 * class, so code in this package refers to layouts through these names. Several constants carry a
 * name different from their R.layout entry and share an id with another constant here. Both names
 * then inflate the same layout file, and changing one entry does not change its twin.
 */
package app.member;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class Layout {
    /**
     * Same id as member_fragment_text_hint below, so inflating either name gives the same layout.
     */
    public static final int button_panel = R.layout.member_fragment_text_hint;
    public static final int custom_video_view = R.layout.custom_video_view;
    public static final int dialogTextCommon = R.layout.dialog_text_common;
    public static final int dialogTextCommonSingleButton = R.layout.dialog_text_common_single_button;
    public static final int dialogTextTop = R.layout.dialog_text_top;
    public static final int dialog_consume_level_upgrade = R.layout.dialog_consume_level_upgrade;
    public static final int dialog_free_card_tip = R.layout.dialog_free_card_tip;
    public static final int dialog_invite_chat = R.layout.dialog_invite_chat;
    public static final int dialog_new_user_exposure = R.layout.dialog_new_user_exposure;
    public static final int dialog_welcome_user_back = R.layout.dialog_welcome_user_back;
    public static final int empty_control_video_view = R.layout.empty_control_video_view;
    public static final int gallery_item = R.layout.gallery_item;
    /**
     * Shares its id with dialog_welcome_user_back.
     */
    public static final int grouped_list = R.layout.dialog_welcome_user_back;
    public static final int member_detail_honor_wall_item = R.layout.member_detail_honor_wall_item;
    public static final int member_fragment_text_hint = R.layout.member_fragment_text_hint;
    public static final int member_mine_item = R.layout.member_mine_item;
    public static final int member_new_user_item = R.layout.member_new_user_item;
    public static final int member_sample_cover_video = R.layout.member_sample_cover_video;
    public static final int member_video_play_fragment = R.layout.member_video_play_fragment;
    public static final int member_view_video_play = R.layout.member_view_video_play;
    public static final int preview_pager = R.layout.preview_pager;
    /**
     * Shares its id with dialog_new_user_exposure.
     */
    public static final int recycler_dialog = R.layout.dialog_new_user_exposure;
    /**
     * Shares its id with dialog_consume_level_upgrade.
     */
    public static final int shape_banner = R.layout.dialog_consume_level_upgrade;
    /**
     * Shares its id with dialog_invite_chat.
     */
    public static final int shape_image = R.layout.dialog_invite_chat;
    /**
     * Shares its id with dialog_free_card_tip.
     */
    public static final int state_text = R.layout.dialog_free_card_tip;
    public static final int textCommonAdapter = R.layout.text_common_adapter;
}
