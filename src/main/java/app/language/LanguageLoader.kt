/*
 * Supplies the app's language map to a callback, preferring the list from the current remote
 * configuration and building one from two parallel string-array resources when that is null or
 * empty; it also forwards member lookups to a fetcher.
 */
package app.language

import appconfig.AppConfig
import app.ids.R
import app.member.MemberInfoFetcher
import app.permission.safeGet
import com.core.common.bean.member.Member
import com.core.common.utils.getAppContext
import com.quararo.config.bean.AppConfiguration

object LanguageLoader {

    /**
     * 优先使用配置下发的语言列表，为空时回退到本地资源
     */
    fun loadLanguages(cb: (success: Boolean, language: Map<String, String>) -> Unit) {
        var language: Map<String, String>? = (AppConfig.getConfiguration().get() as AppConfiguration?)?.iwee_internationalization;
        if (language.isNullOrEmpty()) {
            val valueArray = getAppContext().resources.getStringArray(R.array.languages);
            val keyArray = getAppContext().resources.getStringArray(R.array.languages_keys);
            val newLan = mutableMapOf<String, String>()
            // Keys drive the loop, so a key without a matching value maps to an empty string.
            keyArray.forEachIndexed { index, key ->
                newLan[key] = valueArray.safeGet(index) ?: "";
            }
            language = newLan;
        }
        // The callback always reports success, whichever source was used.
        cb(true, language);
    }

    fun fetchMember(uid: String?, callback: (member: Member?) -> Unit) {
        MemberInfoFetcher().getMember(uid) { member ->
            callback(member)
        };
    }
}
