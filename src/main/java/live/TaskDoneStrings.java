package live;

import com.ixlazo.R;

/**
 * String resource ids of the task-done dialog's confirm button, named as the code reads them.
 */
public final class TaskDoneStrings {
    public static final int defaultButtonText = R.string.msg_got_it;
    public static final int vipButtonText = R.string.party_go_claim;
}
