/*
 * Maps drawable resource ids to the names the code uses, each field copying the R.drawable id on
 * its right. Several fields form numbered or lettered series, and several status drawables share
 * names with string ids in StringResIds, so the class a caller imports decides whether it gets an
 * image or a text.
 */
package res;

import com.ixlazo.R;

/**
 * Drawable resource ids, named as the code reads them.
 */
public final class ResourceIds {
    /**
     * The R_drawable_ prefix belongs only to the field name; the value is the plain R.drawable id,
     * and the _checked variant on the next line is a separate drawable.
     */
    public static final int R_drawable_bg_evaluation_tag = R.drawable.bg_evaluation_tag;
    public static final int R_drawable_bg_evaluation_tag_checked = R.drawable.bg_evaluation_tag_checked;
    /**
     * The field keeps the resource's spelling, ic_vedio_avatar, so a search for either name finds
     * the same drawable.
     */
    public static final int R_drawable_ic_vedio_avatar = R.drawable.ic_vedio_avatar;
    public static final int av_empty = R.drawable.av_empty;
    public static final int av_error = R.drawable.av_error;
    public static final int awardIcon = R.drawable.award_icon;
    public static final int bg_reject_button = R.drawable.bg_reject_button;
    /**
     * The five cover placeholders are separate constants, not an array; to pick one by index, a
     * caller needs its own table, for example mapping index 2 to coverPlaceholder3.
     */
    public static final int coverPlaceholder1 = R.drawable.cover_placeholder1;
    public static final int coverPlaceholder2 = R.drawable.cover_placeholder2;
    public static final int coverPlaceholder3 = R.drawable.cover_placeholder3;
    public static final int coverPlaceholder4 = R.drawable.cover_placeholder4;
    public static final int coverPlaceholder5 = R.drawable.cover_placeholder5;
    public static final int defaultAvatar = R.drawable.default_avatar;
    public static final int descIcon = R.drawable.desc_icon;
    public static final int emptyIcon = R.drawable.empty_icon;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int f_bg_camera_live = R.drawable.f_bg_camera_live;
    public static final int f_bg_live_call_price = R.drawable.f_bg_live_call_price;
    public static final int f_bg_live_free_call = R.drawable.f_bg_live_free_call;
    public static final int f_bg_live_gift = R.drawable.f_bg_live_gift;
    public static final int f_bg_live_private_call_avatar = R.drawable.f_bg_live_private_call_avatar;
    public static final int f_bg_live_rank_avatar = R.drawable.f_bg_live_rank_avatar;
    public static final int f_btn_like_small = R.drawable.f_btn_like_small;
    public static final int f_btn_like_small_new = R.drawable.f_btn_like_small_new;
    public static final int f_live_anchor_level = R.drawable.f_live_anchor_level;
    public static final int f_live_icon_camera_close_admin = R.drawable.f_live_icon_camera_close_admin;
    public static final int f_live_icon_camera_open = R.drawable.f_live_icon_camera_open;
    public static final int ic_avatar_placeholder = R.drawable.ic_avatar_placeholder;
    public static final int ic_free_call = R.drawable.ic_free_call;
    public static final int ic_income = R.drawable.ic_income;
    public static final int ic_new_vip = R.drawable.ic_new_vip;
    public static final int ic_reject_call = R.drawable.ic_reject_call;
    public static final int ic_svip = R.drawable.ic_svip;
    /**
     * iconIdA to iconIdE are likewise five independent ids in letter order, not an indexable
     * series.
     */
    public static final int iconIdA = R.drawable.icon_id_a;
    public static final int iconIdB = R.drawable.icon_id_b;
    public static final int iconIdC = R.drawable.icon_id_c;
    public static final int iconIdD = R.drawable.icon_id_d;
    public static final int iconIdE = R.drawable.icon_id_e;
    /**
     * The iconStatus fields are a different set from the statusActive, statusBusy, statusOffline
     * and statusOnline drawables below; only the iconStatus set has a Default entry, and only the
     * plain set has Offline.
     */
    public static final int iconStatusActive = R.drawable.icon_status_active;
    public static final int iconStatusBusy = R.drawable.icon_status_busy;
    public static final int iconStatusDefault = R.drawable.icon_status_default;
    public static final int iconStatusOnline = R.drawable.icon_status_online;
    public static final int icon_currency = R.drawable.icon_currency;
    public static final int liveBadgeBg = R.drawable.live_badge_bg;
    public static final int maskBackground = R.drawable.mask_background;
    public static final int matchBackground = R.drawable.match_background;
    public static final int matchOffIcon = R.drawable.match_off_icon;
    public static final int matchOnIcon = R.drawable.match_on_icon;
    public static final int matchingBackground = R.drawable.matching_background;
    public static final int partyBadgeBg = R.drawable.party_badge_bg;
    public static final int progressEndIcon = R.drawable.progress_end_icon;
    /**
     * These drawable ids share their names with string ids in StringResIds, so an unqualified
     * statusActive resolves by import, even though the two values are distinct resources.
     */
    public static final int statusActive = R.drawable.status_active;
    public static final int statusBusy = R.drawable.status_busy;
    public static final int statusOffline = R.drawable.status_offline;
    public static final int statusOnline = R.drawable.status_online;
}
