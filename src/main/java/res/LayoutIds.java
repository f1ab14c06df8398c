/*
 * Gives layout resource ids the names the code inflates them by. Most fields share their
 * resource's name in another case style, but many point to a layout with an unrelated name, so the
 * field name alone does not tell which XML file gets inflated; check the right-hand side before
 * editing a layout.
 */
package res;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    /**
     * amigoVideoItem inflates amigo_live_video_list_item, not a layout named after the field.
     */
    public static final int amigoVideoItem = R.layout.amigo_live_video_list_item;
    public static final int anchorText = R.layout.anchor_text;
    /**
     * avatarItem points to live_layout_target_info_video, and avatar_badge on the next line points
     * to live_item_video.
     */
    public static final int avatarItem = R.layout.live_layout_target_info_video;
    public static final int avatar_badge = R.layout.live_item_video;
    public static final int avatar_image = R.layout.avatar_image;
    public static final int banner_item = R.layout.banner_item;
    public static final int captionData = R.layout.caption_data;
    public static final int cardAppointmentVideo = R.layout.card_appointment_video;
    public static final int cardInfo = R.layout.card_info;
    public static final int chat_page = R.layout.chat_page;
    public static final int com_live_video_list_item = R.layout.com_live_video_list_item;
    public static final int com_live_video_list_item_square = R.layout.com_live_video_list_item_square;
    public static final int customAction = R.layout.custom_action;
    public static final int emoji = R.layout.emoji;
    public static final int emojiItem = R.layout.emoji_item;
    public static final int empty = R.layout.empty;
    public static final int evbeRoRank = R.layout.evbe_ro_rank;
    public static final int f_live_video_bottom_view = R.layout.f_live_video_bottom_view;
    public static final int fallback = R.layout.fallback;
    public static final int follow = R.layout.follow;
    /**
     * The four fragment fields point to dialog and list layouts: fragmentHome to
     * live_working_guide_dialog, fragmentLive to explore_fragment_tab_user_list, fragmentProfile
     * to live_waiting_fragment and fragmentWallet to dialog_working_invite.
     */
    public static final int fragmentHome = R.layout.live_working_guide_dialog;
    public static final int fragmentLive = R.layout.explore_fragment_tab_user_list;
    public static final int fragmentProfile = R.layout.live_waiting_fragment;
    public static final int fragmentWallet = R.layout.dialog_working_invite;
    public static final int giftLeft = R.layout.gift_left;
    public static final int giftRight = R.layout.gift_right;
    public static final int headSpread = R.layout.head_spread;
    public static final int hint = R.layout.hint;
    public static final int hintVideoLeft = R.layout.hint_video_left;
    public static final int hintVideoRight = R.layout.hint_video_right;
    public static final int home_anchor = R.layout.live_preview_fragment;
    public static final int image = R.layout.image;
    public static final int imageLeft = R.layout.image_left;
    public static final int imageRight = R.layout.image_right;
    public static final int indicator_pager = R.layout.indicator_pager;
    public static final int input_page = R.layout.input_page;
    public static final int itemLayout = R.layout.item_layout;
    public static final int item_badge = R.layout.item_badge;
    /**
     * item_card inflates live_layout_item_msg.
     */
    public static final int item_card = R.layout.live_layout_item_msg;
    public static final int item_feed = R.layout.item_feed;
    public static final int item_pager = R.layout.item_pager;
    public static final int layout_live_empty_broadcast_mask = R.layout.layout_live_empty_broadcast_mask;
    /**
     * live_guideline inflates com_live_video_item, while profile_header and progress_item further
     * down point to live_video_list_item and home_anchor_box.
     */
    public static final int live_guideline = R.layout.com_live_video_item;
    public static final int loading_list = R.layout.loading_list;
    public static final int loveVideoGuest = R.layout.love_video_guest;
    public static final int moment = R.layout.moment;
    public static final int profile_header = R.layout.live_video_list_item;
    public static final int progress_item = R.layout.home_anchor_box;
    public static final int qaButton = R.layout.qa_button;
    public static final int qaOption = R.layout.qa_option;
    public static final int receiverText = R.layout.receiver_text;
    /**
     * refreshList and refresh_list differ only in case style, yet they inflate different layouts,
     * refresh_list and oioi_live_video_list_fragment, so using one in place of the other changes
     * the screen shown.
     */
    public static final int refreshList = R.layout.refresh_list;
    public static final int refresh_list = R.layout.oioi_live_video_list_fragment;
    public static final int room_layout = R.layout.room_layout;
    public static final int state_page = R.layout.state_page;
    public static final int tab_pager = R.layout.tab_pager;
    public static final int team = R.layout.team;
    public static final int text = R.layout.text;
    public static final int textBubble = R.layout.text_bubble;
    public static final int textData = R.layout.text_data;
    public static final int text_layout = R.layout.text_layout;
    public static final int title_refresh_list = R.layout.title_refresh_list;
    /**
     * toolbar_page inflates live_video_list_fragment, and userCard on the next line inflates
     * live_video_list_party_item.
     */
    public static final int toolbar_page = R.layout.live_video_list_fragment;
    public static final int userCard = R.layout.live_video_list_party_item;
    public static final int videoLeft = R.layout.video_left;
}
