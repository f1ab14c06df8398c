/*
 * Collects view ids from R.id under fields named exactly like the ids. R.id is one namespace for
 * the whole app, so an id here matches a view with that id in whichever layout declares it. A
 * lookup returns null when the inflated layout has no such view.
 */
package resources;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ViewIds {
    /**
     * avatar and video_avatar are different ids, so a lookup must use the one the inflated layout
     * declares.
     */
    public static final int avatar = R.id.avatar;
    public static final int btnMatchCancel = R.id.btnMatchCancel;
    /**
     * The card_ ids are a group of their own, kept apart from the text_card_ ids further down:
     * card_title_text and text_card_title are two distinct ids.
     */
    public static final int card_container = R.id.card_container;
    public static final int card_content_layout = R.id.card_content_layout;
    public static final int card_count_text = R.id.card_count_text;
    public static final int card_desc_text = R.id.card_desc_text;
    public static final int card_divider_bottom = R.id.card_divider_bottom;
    public static final int card_divider_top = R.id.card_divider_top;
    public static final int card_left_image = R.id.card_left_image;
    public static final int card_name_text = R.id.card_name_text;
    public static final int card_res_text = R.id.card_res_text;
    public static final int card_right_image = R.id.card_right_image;
    public static final int card_root_layout = R.id.card_root_layout;
    public static final int card_subtitle_text = R.id.card_subtitle_text;
    public static final int card_svga_image = R.id.card_svga_image;
    public static final int card_time_text = R.id.card_time_text;
    public static final int card_title_text = R.id.card_title_text;
    public static final int close_button = R.id.close_button;
    public static final int icon_image = R.id.icon_image;
    /**
     * The item_ ids form a separate group: item_icon and icon_image are different ids, as are
     * item_desc_text and card_desc_text.
     */
    public static final int item_badge_image = R.id.item_badge_image;
    public static final int item_desc_text = R.id.item_desc_text;
    public static final int item_divider = R.id.item_divider;
    public static final int item_frame_image = R.id.item_frame_image;
    public static final int item_icon = R.id.item_icon;
    public static final int item_info_text = R.id.item_info_text;
    public static final int item_more_image = R.id.item_more_image;
    public static final int item_name_text = R.id.item_name_text;
    /**
     * These five ids keep camel-case names, and the field name still matches its R.id name
     * exactly, unlike the snake_case names around them.
     */
    public static final int ivMatchCall = R.id.ivMatchCall;
    public static final int ivMatchCallSelf = R.id.ivMatchCallSelf;
    public static final int llCallFloat = R.id.llCallFloat;
    public static final int svgaMatchCall = R.id.svgaMatchCall;
    /**
     * target_close_button and close_button are two different ids, so the target_ prefix must be
     * kept when looking the view up.
     */
    public static final int target_back_button = R.id.target_back_button;
    public static final int target_close_button = R.id.target_close_button;
    public static final int target_container = R.id.target_container;
    public static final int target_icon_image = R.id.target_icon_image;
    public static final int target_info_view = R.id.target_info_view;
    public static final int target_loading_view = R.id.target_loading_view;
    public static final int target_state_text = R.id.target_state_text;
    public static final int target_title_text = R.id.target_title_text;
    public static final int text_card_action = R.id.text_card_action;
    public static final int text_card_content = R.id.text_card_content;
    public static final int text_card_desc = R.id.text_card_desc;
    public static final int text_card_subtitle = R.id.text_card_subtitle;
    public static final int text_card_title = R.id.text_card_title;
    /**
     * title_guideline is an id like the others; R.id says nothing of a view's type, which only the
     * layout decides.
     */
    public static final int title_bar = R.id.title_bar;
    public static final int title_guideline = R.id.title_guideline;
    public static final int title_left_text = R.id.title_left_text;
    public static final int title_right_text = R.id.title_right_text;
    public static final int title_svga_image = R.id.title_svga_image;
    /**
     * video_cover_image and video_cover_video are separate ids, so each of the two views is looked
     * up under its own id.
     */
    public static final int video_avatar = R.id.video_avatar;
    public static final int video_back_button = R.id.video_back_button;
    public static final int video_cover_image = R.id.video_cover_image;
    public static final int video_cover_video = R.id.video_cover_video;
    public static final int video_info_layout = R.id.video_info_layout;
    public static final int video_loading_view = R.id.video_loading_view;
    public static final int video_mask = R.id.video_mask;
    public static final int video_play_icon = R.id.video_play_icon;
    public static final int video_shadow_image = R.id.video_shadow_image;
    public static final int video_title_text = R.id.video_title_text;
    public static final int video_wave_view = R.id.video_wave_view;
}
