/*
 * Holds R.string ids for the login and registration text; each goes to getString, or to a view or
 * toast that accepts a string id, and is never shown as a number.
 */
package app.login;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class StringResources {
    /**
     * captchaSent and captcha_sent_success are two different strings, as are codeResent, resend,
     * resendCode and resendCountdown, so changing one wording doesn't change the others.
     */
    public static final int captchaSent = R.string.captchaSent;
    public static final int captcha_sent_success = R.string.captcha_sent_success;
    public static final int codeResent = R.string.codeResent;
    public static final int codeSentTo = R.string.codeSentTo;
    public static final int google_play_not_install = R.string.google_play_not_install;
    public static final int loginFailed = R.string.loginFailed;
    public static final int login_cancelled = R.string.login_cancelled;
    public static final int modify_name_tip = R.string.modify_name_tip;
    public static final int register_failed = R.string.register_failed;
    public static final int register_nickname_title = R.string.register_nickname_title;
    /**
     * registeredViaCaptcha, registeredViaFacebook and registeredViaGoogle read three separate
     * strings, not one shared text.
     */
    public static final int registeredViaCaptcha = R.string.registeredViaCaptcha;
    public static final int registeredViaFacebook = R.string.registeredViaFacebook;
    public static final int registeredViaGoogle = R.string.registeredViaGoogle;
    public static final int resend = R.string.resend;
    public static final int resendCode = R.string.resendCode;
    public static final int resendCountdown = R.string.resendCountdown;
    public static final int use_info = R.string.use_info;
    public static final int user_privacy_policy = R.string.user_privacy_policy;
    public static final int user_service_agreement = R.string.user_service_agreement;
}
