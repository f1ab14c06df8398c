/*
 * Searches for emoji GIFs through a Retrofit service and passes non-empty results to a callback
 * supplied by the caller. One shared instance is created lazily under synchronization.
 * searchGifIfEnabled first checks the stored "emoji" config text for the quoted keyword, and only
 * on a match calls requestHotGifs. requestHotGifs sends an asynchronous request and logs the
 * outcome. Of the callback methods, only onSearchGifSuccess is called here; the rest have empty
 * default bodies.
 */
package app.emoji

import android.content.Context
import android.os.Environment
import storage.ConfigStore
import app.emoji.api.EmojiApiService
import api.ApiClient
import appconfig.AppConfig
import app.res.log
import com.core.uikit.emoji.bean.EmojiGif
import com.core.uikit.emoji.bean.EmojiGifModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * 表情GIF搜索器(单例模式 + 回调接口)
 */
class EmojiGifSearcher {

    /** 搜索回调接口 */
    interface SearchCallback {
        /** 表情搜索成功回调方法 */
        fun onSearchGifSuccess(emojiList: ArrayList<EmojiGif>, matchedKeyword: String?)

        /** 搜索返回字符串列表回调方法（可选扩展） */
        fun onStringListSearched(resultList: ArrayList<String>?) {}

        /** 获取到本地GIF文件回调（可选扩展） */
        fun onFileReady(file: File) {}

        /** 获取到GIF URL回调（可选扩展） */
        fun onUrlReady(url: String) {}

        /** 获取到GIF列表回调（可选扩展） */
        fun onGifListLoaded(gifModelList: ArrayList<EmojiGif>?) {}
    }

    companion object {
        // ====================== 单例 ======================
        /** 单例实例（线程安全的延迟初始化） */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EmojiGifSearcher() }

        /** 获取单例实例 */
        val instance: EmojiGifSearcher
            get() = instanceHolder.value

        // ====================== 常量 ======================
        val TAG: String = EmojiGifSearcher::class.java.simpleName

        /** SD卡根目录 */
        val externalStorageDir: String = Environment.getExternalStorageDirectory().absolutePath
    }

    // ====================== 业务方法 ======================
    /**
     * 搜索表情GIF（仅当 emoji 配置中包含该关键词时）
     *
     * @param appContext 应用上下文
     * @param searchKeyword 搜索关键词
     * @param searchCallback 搜索回调
     */
    fun searchGifIfEnabled(appContext: Context, searchKeyword: String?, searchCallback: SearchCallback?) {
        // If no "emoji" config string is stored, the safe call below yields null, the check fails,
        // and no search is made.
        val emojiConfigStr = ConfigStore.instance.get("emoji")
        // This is a plain substring test on the keyword wrapped in double quotes. For example,
        // keyword hi matches any config text containing "hi". A null keyword is templated as the
        // literal text null.
        if (emojiConfigStr?.contains("\"$searchKeyword\"") == true) {
            // 请求热门表情GIF
            requestHotGifs(appContext, searchKeyword, searchCallback)
        }
    }

    /**
     * 搜索表情
     *
     * @param appContext 应用上下文
     * @param searchKeyword 搜索关键词
     * @param searchCallback 搜索回调
     */
    fun requestHotGifs(appContext: Context?, searchKeyword: String?, searchCallback: SearchCallback?) {
        // A new service object is created from the shared Retrofit client on every call. The
        // request passes fixed arguments 0 and 40, the keyword, and the configured language id.
        ApiClient.retrofit.create(EmojiApiService::class.java)
            .searchEmojiGifs(0, 40, searchText = searchKeyword, lang = AppConfig.config.languageId)
            .enqueue(object : Callback<EmojiGifModel> {
                override fun onResponse(call: Call<EmojiGifModel>, response: Response<EmojiGifModel>) {
                    log.info(
                        TAG,
                        "getHotEmojiGif:: code=${response.code()}" + "\n body=${response.body()}" + "\nerrorbody=${response.errorBody()}"
                    )
                    // Non-successful responses, null bodies and null or empty data lists all end
                    // here without any callback. In those cases the caller is never notified.
                    if (response.isSuccessful) {
                        response.body()?.also { emojiSearchResponse ->
                            if (!emojiSearchResponse.data.isNullOrEmpty()) {
                                searchCallback?.onSearchGifSuccess(emojiSearchResponse.data, searchKeyword)
                            }
                        }
                    }
                }

                // Network and conversion failures are only logged, and the callback is not
                // invoked.
                override fun onFailure(call: Call<EmojiGifModel>, t: Throwable) {
                    log.error(TAG, "getHotEmojiGif:: ${t.message}")
                }
            })
    }
}
