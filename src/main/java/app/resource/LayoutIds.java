/*
 * Gives layout ids to list, room and live screens through named int fields, each set from an
 * R.layout id. Most names echo their file, but several fields point at a party_ file whose name
 * differs from the field. The R name on the right, not the field name, identifies which XML is
 * inflated.
 */
package app.resource;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    /**
     * Fields are sorted by name except cpLiveRoom, which sits after liveRoom. No field depends on
     * another, so their order has no effect.
     */
    public static final int audienceItem = R.layout.audience_item;
    public static final int avatarItem = R.layout.avatar_item;
    /**
     * bannerLayout inflates party_list_item_banner and singleImage inflates party_list_item_head,
     * two party list item files, not a generic banner or image layout.
     */
    public static final int bannerLayout = R.layout.party_list_item_banner;
    public static final int chatInputLayout = R.layout.chat_input_layout;
    /**
     * circleProgressLayout reads party_cp_reward_box, a file whose name shares nothing with the
     * field.
     */
    public static final int circleProgressLayout = R.layout.party_cp_reward_box;
    public static final int cpRoomSeatItem = R.layout.cp_room_seat_item;
    public static final int evbeRoAdmItem = R.layout.evbe_ro_adm_item;
    public static final int evbeRoLayout = R.layout.evbe_ro_layout;
    public static final int evbeRoSeats = R.layout.evbe_ro_seats;
    public static final int footPrintListItem = R.layout.foot_print_list_item;
    public static final int fragmentAvatar = R.layout.fragment_avatar;
    public static final int fragmentCard = R.layout.fragment_card;
    public static final int fragmentLoading = R.layout.fragment_loading;
    public static final int fragmentState = R.layout.fragment_state;
    public static final int gameListItem = R.layout.game_list_item;
    public static final int giftItemLayout = R.layout.gift_item_layout;
    public static final int gridCard = R.layout.grid_card;
    public static final int imageBannerItem = R.layout.image_banner_item;
    public static final int inputBar = R.layout.input_bar;
    public static final int itemInfo = R.layout.item_info;
    public static final int itemMarquee = R.layout.item_marquee;
    public static final int itemStatus = R.layout.item_status;
    public static final int itemUserLayout = R.layout.item_user_layout;
    public static final int layoutCpLiveTopView = R.layout.layout_cp_live_top_view;
    public static final int layoutNumberedTextItem = R.layout.layout_numbered_text_item;
    public static final int layoutWeeklyItem = R.layout.layout_weekly_item;
    /**
     * listFragment, liveRoom, roomList and settingsLayout each load a party_live_ dialog file
     * (apply mic, setting, room adm and no face), so these ids inflate dialogs despite their
     * screen-like names.
     */
    public static final int listFragment = R.layout.party_live_apply_mic_dialog;
    public static final int liveRoom = R.layout.party_live_setting_dialog;
    /**
     * cpLiveRoom uses party_cp_live_room, while layoutCpLiveTopView and cpRoomSeatItem above come
     * from files without the party_ prefix.
     */
    public static final int cpLiveRoom = R.layout.party_cp_live_room;
    public static final int liveRoomBarrageView = R.layout.live_room_barrage_view;
    public static final int liveRoomBgLayout = R.layout.live_room_bg_layout;
    public static final int liveRoomCall = R.layout.live_room_call;
    public static final int liveRoomOverlay = R.layout.live_room_overlay;
    public static final int liveRoomTopAudienceLayout = R.layout.live_room_top_audience_layout;
    /**
     * liveStreamLayout points at party_create_live_steaming_fragment, spelled that way in R.
     * Renaming the file must update this reference in step, or the build fails.
     */
    public static final int liveStreamLayout = R.layout.party_create_live_steaming_fragment;
    public static final int loadingRecyclerLayout = R.layout.loading_recycler_layout;
    public static final int marqueeBar = R.layout.marquee_bar;
    public static final int marqueeItemLayout = R.layout.marquee_item_layout;
    public static final int marqueeLayout = R.layout.marquee_layout;
    /**
     * marqueeSvgLayout inflates party_voice_list_item, a different file from marqueeLayout,
     * marqueeBar and marqueeItemLayout.
     */
    public static final int marqueeSvgLayout = R.layout.party_voice_list_item;
    public static final int pager = R.layout.pager;
    public static final int panelList = R.layout.panel_list;
    public static final int party_room_request_rank_item = R.layout.party_room_request_rank_item;
    public static final int profileLayout = R.layout.profile_layout;
    public static final int rankItem = R.layout.rank_item;
    /**
     * recyclerLayout, recyclerListLayout, refreshList, refreshRecyclerLayout and
     * loadingRecyclerLayout are five separate files. Choose by the R name rather than assuming one
     * wraps another.
     */
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int recyclerListLayout = R.layout.recycler_list_layout;
    public static final int refreshList = R.layout.refresh_list;
    public static final int refreshRecyclerLayout = R.layout.refresh_recycler_layout;
    public static final int roomCard = R.layout.room_card;
    public static final int roomDetailLayout = R.layout.room_detail_layout;
    public static final int roomList = R.layout.party_live_room_adm_dialog;
    public static final int roomListItem = R.layout.room_list_item;
    public static final int roomOverlay = R.layout.room_overlay;
    public static final int roomTop = R.layout.room_top;
    public static final int seatItem = R.layout.seat_item;
    public static final int settingsLayout = R.layout.party_live_no_face_dialog;
    public static final int singleImage = R.layout.party_list_item_head;
    public static final int tabPager = R.layout.tab_pager;
    public static final int title = R.layout.title;
    public static final int userCard = R.layout.user_card;
    public static final int view_live_enter_room = R.layout.view_live_enter_room;
    public static final int webViewBannerItem = R.layout.web_view_banner_item;
}
