/*
 * Gives view ids under the names of their R.id entries, so views can be found by id outside the R
 * class. The ids fall into prefixed groups (float_, info_, list_, pager_, panel_, refresh_,
 * stroke_), and each prefix gathers related views.
 */
package live;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class LiveViewIds {
    /**
     * The float_ ids cover a floating view: its content and root frames, two more frames, three
     * icons, a gift view, plain and state texts and a loading view.
     */
    public static final int float_content_frame = R.id.float_content_frame;
    public static final int float_frame_first = R.id.float_frame_first;
    public static final int float_frame_second = R.id.float_frame_second;
    public static final int float_gift_view = R.id.float_gift_view;
    public static final int float_icon_first = R.id.float_icon_first;
    public static final int float_icon_second = R.id.float_icon_second;
    public static final int float_icon_third = R.id.float_icon_third;
    public static final int float_info_layout = R.id.float_info_layout;
    public static final int float_loading = R.id.float_loading;
    public static final int float_root_layout = R.id.float_root_layout;
    public static final int float_state_text = R.id.float_state_text;
    public static final int float_text = R.id.float_text;
    public static final int float_view = R.id.float_view;
    public static final int info_divider = R.id.info_divider;
    public static final int info_icon = R.id.info_icon;
    public static final int info_subtitle = R.id.info_subtitle;
    public static final int info_title = R.id.info_title;
    /**
     * The list_ ids name the parts of one row: texts for action, count, state, subtitle, time and
     * title, plus two images and a content layout.
     */
    public static final int list_action_text = R.id.list_action_text;
    public static final int list_content_layout = R.id.list_content_layout;
    public static final int list_count_text = R.id.list_count_text;
    public static final int list_image_first = R.id.list_image_first;
    public static final int list_image_second = R.id.list_image_second;
    public static final int list_state_text = R.id.list_state_text;
    public static final int list_subtitle_text = R.id.list_subtitle_text;
    public static final int list_time_text = R.id.list_time_text;
    public static final int list_title_text = R.id.list_title_text;
    public static final int pager_indicator = R.id.pager_indicator;
    public static final int pager_view_pager = R.id.pager_view_pager;
    /**
     * Only panel_two and panel_three have ids here.
     */
    public static final int panel_three = R.id.panel_three;
    public static final int panel_two = R.id.panel_two;
    /**
     * The refresh_ ids include both an image and an SVGA view, plus two loading views.
     */
    public static final int refresh_image = R.id.refresh_image;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int refresh_loading = R.id.refresh_loading;
    public static final int refresh_root_layout = R.id.refresh_root_layout;
    public static final int refresh_second_loading = R.id.refresh_second_loading;
    public static final int refresh_subtitle_text = R.id.refresh_subtitle_text;
    public static final int refresh_svga = R.id.refresh_svga;
    public static final int refresh_title_text = R.id.refresh_title_text;
    /**
     * This is a view id. LiveLayouts.refresh_view_pager has the same name but is a layout id, so
     * passing one where the other is wanted finds or inflates the wrong resource.
     */
    public static final int refresh_view_pager = R.id.refresh_view_pager;
    public static final int stroke_icon_first = R.id.stroke_icon_first;
    public static final int stroke_icon_second = R.id.stroke_icon_second;
    public static final int stroke_label = R.id.stroke_label;
    public static final int stroke_label_text = R.id.stroke_label_text;
}
