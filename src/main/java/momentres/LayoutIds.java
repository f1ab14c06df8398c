/*
 * Copies layout ids from R into constants of this package, one per layout resource. Each field
 * takes its R.layout value when the class initialises, so callers get the same id that R holds.
 */
package momentres;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    /**
     * Each name matches its layout resource one to one, so adding a constant here needs the
     * matching layout file or R.layout will not resolve.
     */
    public static final int moment_comment_expand_item = R.layout.moment_comment_expand_item;
    public static final int moment_comment_item = R.layout.moment_comment_item;
    public static final int moment_detail_fragment = R.layout.moment_detail_fragment;
    public static final int moment_dialog_comment = R.layout.moment_dialog_comment;
    public static final int moment_dialog_input = R.layout.moment_dialog_input;
    public static final int moment_fragment_detail_tab_item = R.layout.moment_fragment_detail_tab_item;
    public static final int moment_list_fragment = R.layout.moment_list_fragment;
    public static final int moment_list_header = R.layout.moment_list_header;
    /**
     * Each constant is an int id to pass to an inflater, not a view.
     */
    public static final int moment_list_item = R.layout.moment_list_item;
    public static final int moment_notification_fragment = R.layout.moment_notification_fragment;
    public static final int moment_notification_list_item = R.layout.moment_notification_list_item;
    public static final int moment_notification_select_item = R.layout.moment_notification_select_item;
    public static final int moment_personal_list_fragment = R.layout.moment_personal_list_fragment;
    public static final int moment_pic_item = R.layout.moment_pic_item;
    public static final int moment_publish_fragment = R.layout.moment_publish_fragment;
    public static final int moment_publish_item = R.layout.moment_publish_item;
    public static final int moment_tab_fragment = R.layout.moment_tab_fragment;
    public static final int moment_video_play_fragment = R.layout.moment_video_play_fragment;
}
