/*
 * Gives layout ids under names that don't match the files they read; live_room_banner, for
 * example, inflates live_tab_video_list_fragment, so trace a layout by its right-hand R.layout
 * name.
 */
package live;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LiveLayouts {
    public static final int four_panel = R.layout.four_panel;
    public static final int live_room_banner = R.layout.live_tab_video_list_fragment;
    public static final int magic_indicator_pager = R.layout.amigo_live_tab_video_list_fragment;
    public static final int refresh_view_pager = R.layout.amigo_live_video_list_fragment;
    public static final int single_text_view = R.layout.live_item_mic_evaluate;
    public static final int state_text_list = R.layout.live_system_float_dialog;
    public static final int weight_trend_rule_name_view = R.layout.live_sign_reward_item;
}
