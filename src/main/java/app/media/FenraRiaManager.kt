/*
 * Tracks a download status for each resource and decides whether an emoji or gift package must be
 * fetched again. The zip file name in a package URL acts as its version. It is compared with the
 * value saved in ConfigStore under prefix plus id. When they match, nothing is downloaded, and for
 * the default emoji tab the emoji list is rebuilt from the cached JSON instead. Otherwise the
 * resource is marked loading in a shared map, and a Retrofit fetch is queued on the given
 * executor, with the caller's callback receiving the body.
 */
package app.media

import android.text.TextUtils
import retrofit2.Callback
import storage.ConfigStore
import app.emoji.EmojiManager
import app.emoji.api.EmojiApiService
import api.ApiClient
import app.res.getLog
import app.util.JsonUtils
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.emoji.bean.EmojiDownloadRes
import okhttp3.ResponseBody
import org.json.JSONArray
import java.util.HashMap
import java.util.concurrent.ExecutorService

object FenraRiaManager {

    private val tag: String = FenraRiaManager::class.java.simpleName
    /**
     * Created on the first setStatus and only read or written while holding this object's monitor;
     * keys are prefix plus id.
     */
    private var statusMap: HashMap<String, Int>? = null
    const val STATUS_LOADING = 1
    const val STATUS_DONE = 2
    const val STATUS_FAILED = 3

    fun downloadSvga(giftSvgaResName: String, resUrl: String?, emojiCallback: Callback<ResponseBody>) {
        setStatus(giftSvgaResName, STATUS_LOADING)
        ApiClient.retrofit
            .create(EmojiApiService::class.java)
            .fetchUrl(resUrl)
            .enqueue(emojiCallback)
    }

    /**
     * Example: "files/abc123.zip" gives "abc123", and a null URL gives null.
     */
    fun getZipFileName(url: String?): String? {
        return url
            ?.substringAfterLast("/")
            ?.substringBeforeLast(".zip")
    }

    @Synchronized
    fun getStatus(svgaId: String): Int {
        // Unknown ids report 0, which matches none of the three status constants.
        return if (statusMap != null && statusMap?.containsKey(svgaId) == true) {
            statusMap!![svgaId]!!
        } else {
            0
        }
    }

    fun isGiftOutdated(keyPrefix: String?, id: String?, url: String?): Boolean {
        // An empty or null URL counts as up to date, so no download starts.
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val currentResMd5 = getZipFileName(url)
        val oldGiftMd5 = ConfigStore.instance.getString(keyPrefix + id)
        getLog().e(tag, " id -> $id,currentResMd5 -> $currentResMd5,oldGiftMd5 = $oldGiftMd5,url = $url ")
        return oldGiftMd5 != currentResMd5
    }

    @Synchronized
    fun setStatus(svgaId: String, status: Int) {
        if (statusMap == null) {
            statusMap = HashMap()
        }
        statusMap
            ?.put(svgaId, status)
    }

    fun downloadResFiles(
        executor: ExecutorService,
        keyPrefix: String?,
        giftTab: EmojiDownloadRes.EmojiTab?,
        emojiCallback: Callback<ResponseBody>
    ) {
        val giftId = giftTab?.id
        val url = giftTab?.url
        if (!isGiftOutdated(keyPrefix, giftId, url)) {
            getLog().e(tag, "downLoadResFiles :: giftId = $giftId  url = $url  exist  return ")
            if(EmojiManager.getDefaultTabId() == giftId) {
                // Each array element is parsed on its own. Elements that fail to parse are
                // skipped, and parsed ones that have a key are also put in the key lookup map.
                val localEmojiList = ConfigStore.instance.getString("pref_emoji_list","")
                if(!TextUtils.isEmpty(localEmojiList)) {
                    val list = mutableListOf<EmojiCustom>()
                    val jsonArray = JSONArray(localEmojiList)
                    for (i in 0 until jsonArray.length()) {
                        JsonUtils.fromJson(jsonArray[i].toString(), EmojiCustom::class.java)?.let { emojiCustom ->
                            list.add(emojiCustom)
                            emojiCustom.key?.let { EmojiManager.getEmojiByKey()[it] = emojiCustom }
                        }
                    }
                    EmojiManager.setEmojiList(ArrayList(list))
                }
            }
            return
        }
        val svgaId = keyPrefix + giftId
        // Skips a second download while one is pending for the same prefix and id; the check and
        // the mark are one step, so two quick calls cannot both pass.
        synchronized(this) {
            if (getStatus(svgaId) == STATUS_LOADING) {
                return
            }
            setStatus(svgaId, STATUS_LOADING)
        }
        executor.execute {
            downloadSvga(
                svgaId, url, emojiCallback
            )
        }
    }

}
