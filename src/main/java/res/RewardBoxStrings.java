package res;

import com.ixlazo.R;

/**
 * String resource ids of the live-time reward box dialog, named as the code reads them.
 */
public final class RewardBoxStrings {
    public static final int open_box_button_text = R.string.f_live_get_rewards;
    public static final int open_box_reward_toast = R.string.live_you_got_coins;
}
