/*
 * Collects R.string ids used across the app. Each field holds a resource id, not text, so it
 * becomes a String through Context.getString or Resources.getString, or goes to an API that
 * accepts a string id, such as Toast.makeText or TextView.setText. The build produces these
 * numbers, so they should not be stored or compared across builds.
 */
package app.ids;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class ResIds {
    /**
     * Every field here has the same name as its R.string entry, so searching for a resource name
     * finds its field.
     */
    public static final int COPY_SUCCESS = R.string.COPY_SUCCESS;
    public static final int ID_FORMAT = R.string.ID_FORMAT;
    public static final int SUBMIT_FAILED = R.string.SUBMIT_FAILED;
    public static final int SUBMIT_SUCCESS = R.string.SUBMIT_SUCCESS;
    public static final int backPackTitle = R.string.backPackTitle;
    /**
     * beenBlockedTip, blockedText, blockedUserTip, you_have_been_blocked and you_have_blocked_user
     * are five different strings, and beenBlockedTip and you_have_been_blocked are not the same
     * entry.
     */
    public static final int beenBlockedTip = R.string.beenBlockedTip;
    public static final int blackListTitle = R.string.blackListTitle;
    public static final int blockedText = R.string.blockedText;
    public static final int blockedUserTip = R.string.blockedUserTip;
    public static final int cache_cleared = R.string.cache_cleared;
    public static final int common_no_entrance_props = R.string.common_no_entrance_props;
    public static final int common_no_frames_props = R.string.common_no_frames_props;
    public static final int common_no_free_cards = R.string.common_no_free_cards;
    public static final int common_nothing = R.string.common_nothing;
    public static final int default_error_message = R.string.default_error_message;
    public static final int deletePhoto = R.string.deletePhoto;
    public static final int enterText = R.string.enterText;
    /**
     * Follow messages are spread over followSuccess, followSuccessText and followedToast, and
     * unfollow messages over unfollowSuccess, unfollowSuccessText and notFollowedToast; each field
     * reads its own string, so editing one wording leaves the others unchanged.
     */
    public static final int followSuccess = R.string.followSuccess;
    public static final int followSuccessText = R.string.followSuccessText;
    public static final int followText = R.string.followText;
    public static final int followedText = R.string.followedText;
    public static final int followedToast = R.string.followedToast;
    public static final int freeLabel = R.string.freeLabel;
    public static final int inviteFormat = R.string.inviteFormat;
    /**
     * The logout dialog's content, left button and OK label are three separate strings, so a
     * dialog built from them needs all three ids.
     */
    public static final int logout_dialog_content = R.string.logout_dialog_content;
    public static final int logout_dialog_left_button = R.string.logout_dialog_left_button;
    public static final int logout_dialog_ok = R.string.logout_dialog_ok;
    public static final int maxLanguagesTip = R.string.maxLanguagesTip;
    public static final int nicknameTooShort = R.string.nicknameTooShort;
    public static final int notBlockedText = R.string.notBlockedText;
    public static final int notFollowedText = R.string.notFollowedText;
    public static final int notFollowedToast = R.string.notFollowedToast;
    public static final int partyOnMicText = R.string.partyOnMicText;
    public static final int password_not_match = R.string.password_not_match;
    public static final int replacePhoto = R.string.replacePhoto;
    public static final int set_password_title = R.string.set_password_title;
    public static final int setting_more_title = R.string.setting_more_title;
    public static final int setting_title = R.string.setting_title;
    public static final int strings = R.string.strings;
    /**
     * tabHerProfile, tabHisProfile and tabMyProfile read three distinct strings, so a caller
     * chooses among them itself; tabMoments, tabOne and tabTwo are further separate titles.
     */
    public static final int tabHerProfile = R.string.tabHerProfile;
    public static final int tabHisProfile = R.string.tabHisProfile;
    public static final int tabMoments = R.string.tabMoments;
    public static final int tabMyProfile = R.string.tabMyProfile;
    public static final int tabOne = R.string.tabOne;
    public static final int tabTwo = R.string.tabTwo;
    public static final int textInUse = R.string.textInUse;
    public static final int textNicknameSuffix = R.string.textNicknameSuffix;
    public static final int textUse = R.string.textUse;
    public static final int unfollowConfirm = R.string.unfollowConfirm;
    public static final int unfollowConfirmText = R.string.unfollowConfirmText;
    public static final int unfollowSuccess = R.string.unfollowSuccess;
    public static final int unfollowSuccessText = R.string.unfollowSuccessText;
    public static final int uploadSuccess = R.string.uploadSuccess;
    public static final int videoTooLarge = R.string.videoTooLarge;
    public static final int video_cost_unit = R.string.video_cost_unit;
    public static final int you_have_been_blocked = R.string.you_have_been_blocked;
    public static final int you_have_blocked_user = R.string.you_have_blocked_user;
}
