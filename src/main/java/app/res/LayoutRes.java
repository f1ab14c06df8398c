/*
 * Maps each layout the code inflates to its generated R.layout id under a Java field name, so
 * callers reach a layout through LayoutRes rather than through R. It holds only public static
 * final int aliases, with no methods or state.
 */
package app.res;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutRes {
    /**
     * Most fields are camelCase while the layout files are snake_case, so actionButtons reads
     * action_buttons. To find the XML, search by the R name on the right, not the field name.
     * Renaming a layout file changes only the R side here; callers keep the field name.
     */
    public static final int actionButtons = R.layout.action_buttons;
    public static final int bottomSheet = R.layout.bottom_sheet;
    public static final int dialogPrompt = R.layout.dialog_prompt;
    public static final int emojiCollection = R.layout.emoji_collection;
    public static final int emojiLayout = R.layout.emoji_layout;
    public static final int emojiNormalView = R.layout.emoji_normal_view;
    public static final int emojiPreview = R.layout.emoji_preview;
    /**
     * A few fields keep the file's snake_case spelling, such as emoji_indicator_item and the
     * horizontal_emoji pair below. The two naming styles are the same kind of alias and mean
     * nothing different.
     */
    public static final int emoji_indicator_item = R.layout.emoji_indicator_item;
    public static final int fuBeautyControl = R.layout.fu_beauty_control;
    /**
     * horizontal_emoji_layout and emojiLayout, like horizontal_emoji_normal_view and
     * emojiNormalView, point at separate files, so editing one file's XML leaves the other
     * untouched.
     */
    public static final int horizontal_emoji_layout = R.layout.horizontal_emoji_layout;
    public static final int horizontal_emoji_normal_view = R.layout.horizontal_emoji_normal_view;
    public static final int imageTextView = R.layout.image_text_view;
    public static final int itemBeautyFilter = R.layout.item_beauty_filter;
    public static final int itemVideoCard = R.layout.item_video_card;
    public static final int item_tab = R.layout.item_tab;
    public static final int loading_container = R.layout.loading_container;
    public static final int media_preview = R.layout.media_preview;
    public static final int media_selector = R.layout.media_selector;
    public static final int profileFragment = R.layout.profile_fragment;
    public static final int settingsItem = R.layout.settings_item;
    public static final int triangle_tip = R.layout.triangle_tip;
    public static final int uiKitEmojiView = R.layout.ui_kit_emoji_view;
    public static final int uikitComponentMediaPreview = R.layout.uikit_component_media_preview;
    public static final int uikitComponentMediaSelector = R.layout.uikit_component_media_selector;
    public static final int uikitConfirmQuitDialog = R.layout.uikit_confirm_quit_dialog;
    public static final int uikitFragmentTextHint = R.layout.uikit_fragment_text_hint;
    /**
     * uikitViewLoading, view_loading and loading_container are three distinct layouts; pick by the
     * R name rather than by the word loading.
     */
    public static final int uikitViewLoading = R.layout.uikit_view_loading;
    public static final int uikitViewPlaceholder = R.layout.uikit_view_placeholder;
    public static final int uikitViewTitleBar = R.layout.uikit_view_title_bar;
    public static final int uikitViewVideo = R.layout.uikit_view_video;
    public static final int uikit_bottom_navigation_bar = R.layout.uikit_bottom_navigation_bar;
    public static final int uikit_emoji_gif_view = R.layout.uikit_emoji_gif_view;
    public static final int uikit_emoji_preview_view = R.layout.uikit_emoji_preview_view;
    public static final int uikit_svga_effect_button = R.layout.uikit_svga_effect_button;
    public static final int view_fu_tab = R.layout.view_fu_tab;
    public static final int view_loading = R.layout.view_loading;
}
