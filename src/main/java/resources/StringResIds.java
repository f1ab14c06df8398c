/*
 * Names string resource ids from R.string under the same names, so a missing or renamed string
 * fails the build here.
 */
package resources;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResIds {
    public static final int defaultButtonText = R.string.defaultButtonText;
    /**
     * Like the others, footPrintCount is only an id, and it must be resolved through a Context or
     * Resources to get its text.
     */
    public static final int footPrintCount = R.string.footPrintCount;
    public static final int incomeUnit = R.string.incomeUnit;
    public static final int statusActive = R.string.statusActive;
    public static final int statusBusy = R.string.statusBusy;
    public static final int statusOffline = R.string.statusOffline;
    public static final int statusOnline = R.string.statusOnline;
    public static final int tagNew = R.string.tagNew;
    public static final int tagRecommend = R.string.tagRecommend;
    public static final int videoIncomeLabel = R.string.videoIncomeLabel;
}
