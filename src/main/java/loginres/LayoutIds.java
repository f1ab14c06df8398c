/*
 * Copies layout ids from R into constants of this package, one per layout, and each holds the same
 * value as its R.layout entry at run time.
 */
package loginres;

import com.ixlazo.R;

/**
 * Layout resource ids, named as the code reads them.
 */
public final class LayoutIds {
    public static final int captcha_dialog_select_country = R.layout.captcha_dialog_select_country;
    public static final int captcha_fragment_phone_input = R.layout.captcha_fragment_phone_input;
    public static final int login_dialog_account_registered = R.layout.login_dialog_account_registered;
    public static final int login_fragment_guide = R.layout.login_fragment_guide;
    public static final int login_fragment_other_login = R.layout.login_fragment_other_login;
}
