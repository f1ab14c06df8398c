/*
 * Collects the string ids the code reads, each field copying its R.string id so text is looked up
 * through StringRes. There is no logic, only public static final int aliases.
 */
package app.res;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringRes {
    public static final int all = R.string.all;
    /**
     * Eleven filter label strings run alphabetically from filterBlues to filterTender. Adding a
     * filter needs both a string resource and a field here, or the R reference fails to compile.
     */
    public static final int filterBlues = R.string.filterBlues;
    public static final int filterCool = R.string.filterCool;
    public static final int filterFresh = R.string.filterFresh;
    public static final int filterIce = R.string.filterIce;
    public static final int filterLove = R.string.filterLove;
    public static final int filterMorning = R.string.filterMorning;
    public static final int filterNormal = R.string.filterNormal;
    public static final int filterPeach = R.string.filterPeach;
    public static final int filterStudent = R.string.filterStudent;
    public static final int filterSummer = R.string.filterSummer;
    public static final int filterTender = R.string.filterTender;
    public static final int lately = R.string.lately;
    public static final int latelyEmoji = R.string.latelyEmoji;
    public static final int normalEmoji = R.string.normalEmoji;
    public static final int placeholderButtonText = R.string.placeholderButtonText;
    /**
     * The placeholder strings come in unequal sets. Network and request errors each have a title
     * and a description, while empty and no-permission have only a title, so no description exists
     * here for those two.
     */
    public static final int placeholderEmptyTitle = R.string.placeholderEmptyTitle;
    public static final int placeholderNetworkErrorDescription = R.string.placeholderNetworkErrorDescription;
    public static final int placeholderNetworkErrorTitle = R.string.placeholderNetworkErrorTitle;
    public static final int placeholderNoPermissionTitle = R.string.placeholderNoPermissionTitle;
    public static final int placeholderRequestErrorDescription = R.string.placeholderRequestErrorDescription;
    public static final int placeholderRequestErrorTitle = R.string.placeholderRequestErrorTitle;
    /**
     * The state_ fields keep snake_case names, and state_empty_msg is a separate string from
     * placeholderEmptyTitle.
     */
    public static final int state_empty_button = R.string.state_empty_button;
    public static final int state_empty_msg = R.string.state_empty_msg;
    public static final int state_error_msg = R.string.state_error_msg;
}
