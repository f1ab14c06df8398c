// Stands for the root DataBinderMapperImpl that the data-binding compiler generates per app; DataBindingUtil loads it.
package androidx.databinding;

/**
 * The app's root mapper. It names the app module's mapper, which brings in every module mapper it
 * depends on; MergedDataBinderMapper loads a mapper added by name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ixlazo");
        // The module mappers by name as well, while the app mapper that chains them is not built;
        // a name whose class is absent is skipped.
        addMapper("com.business.gift.api");
        addMapper("com.business.gift.common");
        addMapper("com.business.gift.download");
        addMapper("com.business.gift.effect");
        addMapper("com.business.gift.panel");
        addMapper("com.core.common");
        addMapper("com.core.common.bean");
        addMapper("com.core.config");
        addMapper("com.core.im.common");
        addMapper("com.core.im.zytech");
        addMapper("com.core.member");
        addMapper("com.core.navigation");
        addMapper("com.core.permission");
        addMapper("com.core.rtc");
        addMapper("com.core.rtc.agora");
        addMapper("com.core.rtc.common");
        addMapper("com.core.uikit");
        addMapper("com.core.update.playstore");
        addMapper("com.core.webview");
        addMapper("com.live.api");
        addMapper("com.live.makeup");
        addMapper("com.quararo.common");
        addMapper("com.quararo.iwee.live.live");
        addMapper("com.quararo.login.api");
        addMapper("com.quararo.moment");
        addMapper("com.quararo.swipe");
        addMapper("com.quararo.webview");
        addMapper("com.zaldanor.business.pay.api");
        addMapper("com.zaldanor.evbero");
        addMapper("com.member");
        addMapper("com.member.common");
        addMapper("msg.msg_api");
        addMapper("msg.msg_common");
    }
}
