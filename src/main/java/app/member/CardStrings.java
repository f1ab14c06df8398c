/*
 * Holds R.string ids for the member code. CHAT_CARD and MATCH_CARD share names with fields of
 * app.member.CardDrawables but read R.string, not R.drawable, so the same-named ints in the two
 * classes are different resources and can't stand in for each other.
 */
package app.member;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class CardStrings {
    public static final int CHAT_CARD = R.string.CHAT_CARD;
    public static final int DIAMOND = R.string.DIAMOND;
    public static final int MATCH_CARD = R.string.MATCH_CARD;
    public static final int VIDEO_CARD = R.string.VIDEO_CARD;
    public static final int confirmText = R.string.confirmText;
    public static final int deleteVideoHint = R.string.deleteVideoHint;
    public static final int dialog_cancel = R.string.dialog_cancel;
    public static final int levelUpgradeText = R.string.levelUpgradeText;
    public static final int member_head_to_settings = R.string.member_head_to_settings;
    public static final int permission_settings_reminder = R.string.permission_settings_reminder;
    public static final int permission_tips = R.string.permission_tips;
}
