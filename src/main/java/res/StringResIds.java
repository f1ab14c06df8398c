/*
 * Holds string resource ids for dialogs, live calls, matching, daily signing and status labels,
 * each field copying the R.string id of the same name. The text is looked up through Android
 * resources when it is shown, so it follows the resources for the current configuration.
 */
package res;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResIds {
    /**
     * MATCH_TIMEOUT and STOP_MATCH_CONFIRM are separate from the camel-case stopMatch ids further
     * down; STOP_MATCH_CONFIRM and stopMatchConfirm name two different string resources.
     */
    public static final int MATCH_TIMEOUT = R.string.MATCH_TIMEOUT;
    public static final int STOP_MATCH_CONFIRM = R.string.STOP_MATCH_CONFIRM;
    public static final int confirmQuitMessage = R.string.confirmQuitMessage;
    public static final int dailySign = R.string.dailySign;
    /**
     * dialogCancel and dialogConfirm are separate resources from the stopMatchCancel and
     * stopMatchConfirm pair and from the live_reject_dialog pair, so changing one label leaves the
     * others as they are.
     */
    public static final int dialogCancel = R.string.dialogCancel;
    public static final int dialogConfirm = R.string.dialogConfirm;
    public static final int errorDesc = R.string.errorDesc;
    public static final int errorTitle = R.string.errorTitle;
    public static final int f_call_child_value_hint_free = R.string.f_call_child_value_hint_free;
    public static final int f_live_anchor_level_count = R.string.f_live_anchor_level_count;
    public static final int f_live_free_call = R.string.f_live_free_call;
    /**
     * RewardBoxStrings.open_box_button_text points at this same R.string.f_live_get_rewards, so
     * editing that string changes both uses.
     */
    public static final int f_live_get_rewards = R.string.f_live_get_rewards;
    public static final int f_live_go_level = R.string.f_live_go_level;
    public static final int f_live_host_earnings = R.string.f_live_host_earnings;
    public static final int f_live_host_room = R.string.f_live_host_room;
    public static final int f_live_match_tips = R.string.f_live_match_tips;
    /**
     * The field name matches the resource key f_live_time_adove exactly, so a search for either
     * finds both.
     */
    public static final int f_live_time_adove = R.string.f_live_time_adove;
    public static final int f_live_video_private_call = R.string.f_live_video_private_call;
    public static final int f_live_video_remind = R.string.f_live_video_remind;
    public static final int f_live_video_unit = R.string.f_live_video_unit;
    public static final int inviteHintTitle = R.string.inviteHintTitle;
    public static final int limitHostMessage = R.string.limitHostMessage;
    public static final int live_cancel_invite_confirm = R.string.live_cancel_invite_confirm;
    /**
     * The cost and income labels each come with their own original_tip string, which is a separate
     * resource from the label.
     */
    public static final int live_cost_label = R.string.live_cost_label;
    public static final int live_cost_original_tip = R.string.live_cost_original_tip;
    public static final int live_error_action = R.string.live_error_action;
    public static final int live_error_title = R.string.live_error_title;
    public static final int live_income_label = R.string.live_income_label;
    public static final int live_income_original_tip = R.string.live_income_original_tip;
    public static final int live_invite_received_tip = R.string.live_invite_received_tip;
    public static final int live_invite_sent_tip = R.string.live_invite_sent_tip;
    public static final int live_price_unit = R.string.live_price_unit;
    public static final int live_reject_dialog_cancel = R.string.live_reject_dialog_cancel;
    public static final int live_reject_dialog_confirm = R.string.live_reject_dialog_confirm;
    public static final int live_waiting_tip = R.string.live_waiting_tip;
    public static final int loadFailedHint = R.string.loadFailedHint;
    public static final int loadFailedTitle = R.string.loadFailedTitle;
    public static final int matchPriceUnit = R.string.matchPriceUnit;
    public static final int matchingText = R.string.matchingText;
    public static final int minute = R.string.minute;
    public static final int perUnitSuffix = R.string.perUnitSuffix;
    public static final int randomMatchTitle = R.string.randomMatchTitle;
    public static final int signAvailableText = R.string.signAvailableText;
    public static final int signReceiveText = R.string.signReceiveText;
    /**
     * These status ids are strings and share names with drawable ids in ResourceIds, so the import
     * decides which resource a bare statusActive means; no statusOffline string matches that
     * drawable.
     */
    public static final int statusActive = R.string.statusActive;
    public static final int statusBusy = R.string.statusBusy;
    public static final int statusDefault = R.string.statusDefault;
    public static final int statusOnline = R.string.statusOnline;
    public static final int stopMatchCancel = R.string.stopMatchCancel;
    public static final int stopMatchConfirm = R.string.stopMatchConfirm;
    public static final int stopMatchMessage = R.string.stopMatchMessage;
    public static final int stopMatchTitle = R.string.stopMatchTitle;
    public static final int targetUserInvalid = R.string.targetUserInvalid;
    public static final int vipDailySign = R.string.vipDailySign;
}
