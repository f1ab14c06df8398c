/*
 * Maps string resource ids from the generated R class to fields, and each field has exactly its
 * resource's name. A field holds only an int. The text is looked up when a Context reads the id,
 * so the translation follows the locale in effect at that moment rather than the one at class
 * load. A string deleted from the resources stops this class from compiling, which shows the break
 * here instead of at run time.
 */
package app.ui.res;

import com.ixlazo.R;

/**
 * String resource ids, named as the code reads them.
 */
public final class PayStrings {
    /**
     * COPY_SUCCESS and copySuccess read two separate resources, so editing the text of one leaves
     * the other as it was. The same holds for SVIP_COUNT_FORMAT and svipCountFormat,
     * VIP_COUNT_FORMAT and vipCountFormat, and VIP_TITLE and vipTitle.
     */
    public static final int COPY_SUCCESS = R.string.COPY_SUCCESS;
    public static final int RIGHTS_COUNT_SUFFIX = R.string.RIGHTS_COUNT_SUFFIX;
    public static final int SVIP_COUNT_FORMAT = R.string.SVIP_COUNT_FORMAT;
    public static final int SVIP_TITLE = R.string.SVIP_TITLE;
    public static final int VIP_COUNT_FORMAT = R.string.VIP_COUNT_FORMAT;
    public static final int VIP_TITLE = R.string.VIP_TITLE;
    public static final int alreadySubscribed = R.string.alreadySubscribed;
    public static final int backLabel = R.string.backLabel;
    public static final int bankHint = R.string.bankHint;
    /**
     * Upper-case, camelCase and snake_case fields all keep the exact spelling of their resource. A
     * field is therefore found in the string resources under the same name, with no case
     * conversion, unlike the drawable and layout fields.
     */
    public static final int chat_agora_pay_hot_price = R.string.chat_agora_pay_hot_price;
    public static final int confirmButton = R.string.confirmButton;
    public static final int copySuccess = R.string.copySuccess;
    public static final int defaultNotEnough = R.string.defaultNotEnough;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int dialog_vip_experience_title = R.string.dialog_vip_experience_title;
    public static final int expireTimePrefix = R.string.expireTimePrefix;
    public static final int loadingText = R.string.loadingText;
    public static final int payConfirmSuccess = R.string.payConfirmSuccess;
    public static final int payResultLoading = R.string.payResultLoading;
    public static final int pay_buy_now = R.string.pay_buy_now;
    public static final int pay_double_discount_title = R.string.pay_double_discount_title;
    public static final int pay_first_recharge_title = R.string.pay_first_recharge_title;
    public static final int pay_more_free_diamonds = R.string.pay_more_free_diamonds;
    public static final int pay_not_vip = R.string.pay_not_vip;
    public static final int pay_privacy_policy = R.string.pay_privacy_policy;
    public static final int pay_say_hi_consumes = R.string.pay_say_hi_consumes;
    public static final int pay_subscription_info = R.string.pay_subscription_info;
    public static final int pay_terms_of_subscription = R.string.pay_terms_of_subscription;
    public static final int pay_vip_expire_time = R.string.pay_vip_expire_time;
    public static final int playGameNotEnough = R.string.playGameNotEnough;
    public static final int pricePrefix = R.string.pricePrefix;
    public static final int priceUnavailable = R.string.priceUnavailable;
    public static final int privileges_label = R.string.privileges_label;
    public static final int qrCodeHint = R.string.qrCodeHint;
    public static final int retainCountdown = R.string.retainCountdown;
    public static final int saveSuccess = R.string.saveSuccess;
    public static final int sayHiNotEnough = R.string.sayHiNotEnough;
    public static final int sendGiftNotEnough = R.string.sendGiftNotEnough;
    public static final int skuUnit = R.string.skuUnit;
    public static final int subscribeSuccess = R.string.subscribeSuccess;
    public static final int svipActiveText = R.string.svipActiveText;
    /**
     * svipCountFormat and svipSkuCountFormat are distinct resources, as are vipCountFormat and
     * vipSkuCountFormat. Which one a screen shows depends only on the field its code passes.
     */
    public static final int svipCountFormat = R.string.svipCountFormat;
    public static final int svipGuideTitle = R.string.svipGuideTitle;
    public static final int svipInactiveText = R.string.svipInactiveText;
    public static final int svipSkuCountFormat = R.string.svipSkuCountFormat;
    public static final int unitSuffix = R.string.unitSuffix;
    public static final int vipActiveText = R.string.vipActiveText;
    public static final int vipCountFormat = R.string.vipCountFormat;
    public static final int vipGuideTitle = R.string.vipGuideTitle;
    public static final int vipInactiveText = R.string.vipInactiveText;
    public static final int vipSkuCountFormat = R.string.vipSkuCountFormat;
    public static final int vipTitle = R.string.vipTitle;
    /**
     * A field read through getString(vipUnit) gives the text for the current locale. Passing the
     * id where text is expected, such as into string concatenation, gives the number instead of
     * the words.
     */
    public static final int vipUnit = R.string.vipUnit;
}
