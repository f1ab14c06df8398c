/*
 * Gives view ids under the same names as their R.id entries, for code that finds views outside the
 * R class. Prefixes mark the view kinds: cl_ roots, iv_ images, tv_ texts and group_ groups.
 * previewContainer and rootLayout don't follow that pattern.
 */
package liveres;

import com.ixlazo.R;

/**
 * View resource ids, named as the code reads them.
 */
public final class ViewIds {
    public static final int cl_mini_root = R.id.cl_mini_root;
    public static final int cl_normal_root = R.id.cl_normal_root;
    public static final int cover_image = R.id.cover_image;
    public static final int cv_root = R.id.cv_root;
    public static final int fl_container = R.id.fl_container;
    public static final int group_match = R.id.group_match;
    public static final int group_no_face = R.id.group_no_face;
    public static final int group_offline = R.id.group_offline;
    public static final int group_working = R.id.group_working;
    /**
     * The iv_ ids are five image views: avatar, close, face, match and question.
     */
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_face = R.id.iv_face;
    public static final int iv_match = R.id.iv_match;
    public static final int iv_question = R.id.iv_question;
    public static final int previewContainer = R.id.previewContainer;
    public static final int rootLayout = R.id.rootLayout;
    public static final int tv_match_status = R.id.tv_match_status;
    public static final int tv_working = R.id.tv_working;
}
