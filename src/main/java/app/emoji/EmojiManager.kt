/*
 * Keeps the app's emoji state in one process-wide object: the emoji packs fetched from the server,
 * the default pack's emojis merged with files unzipped to local storage, and per-scene emoji lists
 * for the other packs. downloadEmoticonResList fetches and persists the pack list. It sends the
 * pack named "default_emoji" through downloadTab, which downloads and unzips it and then calls
 * downloadSingleEmoticon. Every other pack goes straight to downloadSingleEmoticon, whose result
 * either feeds emojiList and emojiByKey or lands in sceneEmojiMap. Recently used emojis live in
 * two seven-entry LRU caches, which are mirrored to ConfigStore as JSON arrays on every save and
 * reloaded in init.
 */
package app.emoji

import expression.BitmapUtil
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import com.core.common.utils.AppContextHolder
import com.core.uikit.emoji.bean.EmojiCustom
import com.core.uikit.emoji.bean.EmojiDownloadRes
import com.core.uikit.emoji.bean.EmojiResponse
import app.log.SharedLogger
import app.media.FenraRiaManager
import app.media.ZipExtractor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import api.ApiClient
import app.res.getLog
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.ConfigStore
import taskqueue.MainThread
import app.emoji.api.EmojiApiService
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors

object EmojiManager {
    /**
     * Starts as "1" until downloadEmoticonResList finds the pack named "default_emoji".
     * downloadSingleEmoticon compares scene ids against it to decide between merging with local
     * files and filling sceneEmojiMap.
     */
    private var defaultTabId: String? = "1"
    private val TAG = EmojiManager::class.java.simpleName
    private val baseDir: String? = AppContextHolder.context.filesDir?.canonicalPath
    /**
     * Budget of retries shared by every tab: scheduleRetry checks it and retryDownload decrements
     * it, and nothing in this object restores it.
     */
    private var retryCount = 3
    /**
     * Delay in milliseconds before each retry is posted on the main looper.
     */
    private var timeoutMillis = 15000
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Handed to FenraRiaManager for the zip downloads; the threads are never shut down in this
     * object.
     */
    private val downloadExecutor = Executors.newFixedThreadPool(20)
    /**
     * Maps a scene id to the server's emoji list for every non-default pack. A null scene id is
     * stored under "".
     */
    private val sceneEmojiMap = HashMap<String, ArrayList<EmojiCustom>>()
    private var emojiList: ArrayList<EmojiCustom>? = null
    /**
     * Filled only for the default pack, by key, as downloadSingleEmoticon merges server URLs into
     * the local entries.
     */
    private val emojiByKey = HashMap<String, EmojiCustom>()
    /**
     * Each cache holds at most 7 entries. Putin an eighth evicts the least recently used one,
     * which then also drops out of the persisted array on the next save.
     */
    private var recentEmojiCache: LruCache<String, EmojiCustom>? = LruCache(7) //最近使用预览
    private var recentEmojiKeys: LruCache<String, String>? = LruCache(7) //最近使用key

    /**
     * Full previews are tried first because restoreRecentPreviews fills both caches. The key-only
     * list is read only when no preview array was stored or it failed to parse.
     */
    init {
        val loadRemoteLatelyEmoji: Boolean = restoreRecentPreviews()
        getLog().debug(TAG, "init loadRemoteLatelyEmoji = $loadRemoteLatelyEmoji")
        if (!loadRemoteLatelyEmoji) {
            restoreRecentEmojis()
        }
    }

    /**
     * Returns true for any stored array that parses, even an empty "[]". It returns false on a
     * blank value or bad JSON. Keys are put in stored order, which is oldest first, so LRU recency
     * survives the round trip.
     */
    fun restoreRecentEmojis(): Boolean {
        val arrayString = ConfigStore.instance.getString("lately_emoji", "")
        getLog().debug(TAG, "init arrayString = $arrayString")
        if (TextUtils.isEmpty(arrayString)) return false
        try {
            val arrayJson = JSONArray(arrayString)
            getLog().debug(TAG, "init arrayJson = $arrayJson")
            if (arrayJson.length() > 0) {
                for (i in 0 until arrayJson.length()) {
                    recentEmojiKeys?.put(arrayJson.getString(i), arrayJson.getString(i))
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Each array element is itself a JSON string for one EmojiCustom. Any exception returns false,
     * but the entries put before the failing element stay in both caches.
     */
    fun restoreRecentPreviews(): Boolean {
        val key = ConfigStore.instance.getString("lately_emoji_preview", "")
        getLog().debug(TAG, "getDownloadRes key = lately_emoji_preview value = $key")
        if (TextUtils.isEmpty(key)) return false

        return try {

            val jsonArray = JSONArray(key)

            for (i in 0 until jsonArray.length()) {
                val jo = jsonArray.getString(i)
                val giftCustom = Gson().fromJson(jo, EmojiCustom::class.java)
                // LruCache rejects a null key with a NullPointerException, so a stored emoji
                // without a key ends the loop here through the catch.
                recentEmojiCache?.put(giftCustom.key, giftCustom)
                recentEmojiKeys?.put(giftCustom.key, giftCustom.key)
            }

            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Calling put on a key that is already cached moves it to most recent. The whole snapshot is
     * then rewritten under "lately_emoji", ordered from least to most recently used.
     */
    @JvmStatic
    fun saveRecentEmoji(key: String?) {
        if (key.isNullOrEmpty()) return
        recentEmojiKeys?.put(key, key)

        // snapshot() returns a copy ordered oldest to newest, so reading it does not reorder the
        // live cache.
        val snapshot = recentEmojiKeys?.snapshot()
        snapshot?.let { map ->
            val array = JSONArray()
            for (key in map.keys) {
                map[key]?.let { array.put(it) }
            }
            ConfigStore.instance.putString("lately_emoji", array.toString())
        }
    }

    /**
     * Only the preview cache is updated here. Each entry is stored as emoji.toString(), and
     * restoreRecentPreviews parses that text back with Gson, so the round trip relies on toString
     * producing JSON.
     */
    @JvmStatic
    fun saveRecentPreview(emoji: EmojiCustom) {
        recentEmojiCache?.put(emoji.key, emoji)
        val snapshot = recentEmojiCache?.snapshot()
        snapshot?.let { map ->
            val array = JSONArray()
            for (key in map.keys) {
                map[key]?.let { array.put(it.toString()) }
            }
            ConfigStore.instance.putString("lately_emoji_preview", array.toString())
        }
    }

    fun setDefaultTabId(id: String?) {
        defaultTabId = id
    }

    fun setEmojiList(list: ArrayList<EmojiCustom>?) {
        emojiList = list
    }

    /**
     * Downloads one pack's zip, replaces its folder under buildEmoticonPath(id) with the extracted
     * files, and then loads the pack's details. The status key and the stored zip name share the
     * key "emoticon_res_id_<id>". The callback is told only about a successful extract.
     */
    fun downloadTab(
        tab: EmojiDownloadRes.EmojiTab? = null,
        callback: ZipExtractor.ExtractCallback? = null
    ) {
        val id = tab?.id
        val url = tab?.url
        val key = "emoticon_res_id_${id}"
        FenraRiaManager.downloadResFiles(
            downloadExecutor, "emoticon_res_id_",
            tab, object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    getLog().debug(TAG, " onFailure :: downLoadEmoticonResFiles error url = $url  message = ${t.message}")
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        // Deleting and extracting are file work, so they run off the callback
                        // thread.
                        MainThread.runInBackground {
                            getLog().debug(TAG, " onResponse :: 表情包资源下载成功，url = $url " +
                                            Thread.currentThread().name)
                            val body = response.body()
                            val path = buildEmoticonPath(id)
                            getLog().debug(TAG, " onResponse :: 删除本地原有文件，path = $path")
                            // The old folder is cleared first so that files from an earlier
                            // version of the pack cannot be picked up by scanLocalEmoticons.
                            BitmapUtil.deleteFile(path)
                            ZipExtractor.extractAsync(body?.byteStream(), path, object : ZipExtractor.ExtractCallback {
                                        override fun onFinish() {
                                            getLog().debug(TAG, " ZipWriteCallBack -> onEnd :: url = $url")
                                        }

                                        override fun onFailure(msg: String?) {
                                            // A failed extract is marked and retried the same way
                                            // as a failed HTTP response.
                                            FenraRiaManager.setStatus(key, FenraRiaManager.STATUS_FAILED)
                                            scheduleRetry(tab)
                                            getLog().debug(TAG, " ZipWriteCallBack -> onFailure :: url = $url")
                                        }

                                        override fun onStart() {
                                            getLog().debug(TAG, "  ZipWriteCallBack -> onStart :: url = $url")
                                        }

                                        override fun onSuccess() {
                                            getLog().debug(TAG, " ZipWriteCallBack -> onSuccess :: url = $url " +
                                                            Thread.currentThread().name)
                                            // Records which zip is now unpacked for this tab, as
                                            // derived from its URL by FenraRiaManager.
                                            ConfigStore.instance.putString(key, FenraRiaManager.getZipFileName(url))
                                            FenraRiaManager.setStatus(key, FenraRiaManager.STATUS_DONE)
                                            // Runs only after extraction, because for the default
                                            // tab downloadSingleEmoticon pairs server data with
                                            // the files just written.
                                            downloadSingleEmoticon(id)
                                            callback?.onSuccess()
                                        }

                                    })
                        }
                    } else {
                        getLog().debug(TAG, " onResponse :: error = ${response.errorBody()}")
                        FenraRiaManager.setStatus(key, FenraRiaManager.STATUS_FAILED)
                        scheduleRetry(tab)
                    }


                }
            })
    }

    /**
     * The retry calls downloadTab without a callback, so the first caller's callback is not
     * invoked when a retry succeeds.
     */
    private fun retryDownload(tab: EmojiDownloadRes.EmojiTab?) {
        getLog().debug(TAG, " downloadRetry :: fenraRia = $tab ")
        tab?.let {
            retryCount--
            downloadTab(it)
        }

    }

    fun getEmojiByKey() = emojiByKey

    /**
     * Returns null when the key holds nothing or its JSON does not parse into EmojiDownloadRes.
     */
    fun loadEmojiDownloadRes(key: String): EmojiDownloadRes? {
        val value = ConfigStore.instance.getString(key, "")
        if (!TextUtils.isEmpty(value)) {
            try {
                // 获取泛型类型
                val type: Type = object : TypeToken<EmojiDownloadRes>() {}.type
                // 使用Gson解析JSON
                return Gson().fromJson(value, type) as EmojiDownloadRes
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun getDefaultTabId() = defaultTabId

    @JvmStatic
    fun findEmojiByKey(key: String): EmojiCustom? {
        return emojiByKey[key]
    }

    fun getSceneEmojiMap() = sceneEmojiMap

    /**
     * Wraps a key in brackets, so "smile" becomes "[smile]". A null or empty key gives "".
     */
    @JvmStatic
    fun formatEmojiTag(key: String?): String {
        if (TextUtils.isEmpty(key)) return ""
        return "[$key]"
    }

    @JvmStatic
    fun getSceneEmojis(key: String?): ArrayList<EmojiCustom>? {
        return sceneEmojiMap[key]
    }

    /**
     * Builds the path from the app's files directory, e.g. id "5" gives
     * "<filesDir>/emoticon_res/emoticon_id_5". A null id yields the text "emoticon_id_null".
     */
    @JvmStatic
    fun buildEmoticonPath(emoticonId: String?): String {
        return "${baseDir}${File.separator}emoticon_res${File.separator}emoticon_id_${emoticonId}"
    }

    /**
     * Returns the stored non-default tabs whose scene emojis are already loaded. A tab that is not
     * loaded yet triggers downloadSingleEmoticon and is left out of this result. For example, with
     * tabs 1 (default), 2 (loaded) and 3 (not loaded), the result is [2] and a fetch for 3 starts.
     */
    @JvmStatic
    fun getDownloadTabs(): ArrayList<EmojiDownloadRes.EmojiTab> {
        val list = ArrayList<EmojiDownloadRes.EmojiTab>()
        val res = loadEmojiDownloadRes("emoticon_res_url")
        res?.data?.onEach { key ->
            if (key.id == defaultTabId) return@onEach
            if (sceneEmojiMap[key.id] == null) {
                downloadSingleEmoticon(key.id)
            } else {
                list.add(key)
            }
        }
        return list
    }

    /**
     * Inserting at index 0 reverses the snapshot's oldest-first order, so the most recently used
     * key comes first.
     */
    @JvmStatic
    fun getRecentEmojiKeys(): ArrayList<String> {
        val emojis = ArrayList<String>()
        val snapshot = recentEmojiKeys?.snapshot()
        snapshot?.entries?.forEach { snapshot[it.key]?.let { key -> emojis.add(0, key) } }
        return emojis
    }

    fun getEmojiList() = emojiList

    @JvmStatic
    fun getRecentEmojis(): ArrayList<EmojiCustom> {
        val emojis = ArrayList<EmojiCustom>()
        val snapshot = recentEmojiCache?.snapshot()
        snapshot?.entries?.forEach { snapshot[it.key]?.let { key -> emojis.add(0, key) } }
        return emojis
    }

    @JvmStatic
    fun hasEmojiList() = emojiList != null

    /**
     * Failures and unsuccessful responses are only logged, with no retry at this level. The pack
     * list is persisted under "emoticon_res_url" only when it has data, and getDownloadTabs later
     * reads it from there.
     */
    fun downloadEmoticonResList() {
        getLog().debug(TAG, " downloadEmoticonRes:: ")
        val service = ApiClient.retrofit.create(EmojiApiService::class.java)
        service.listEmojiPacks().enqueue(object : Callback<EmojiDownloadRes?> {
            override fun onFailure(
                call: Call<EmojiDownloadRes?>,
                t: Throwable
            ) {
                getLog().debug(TAG, " downloadEmoticonRes:: onFailure :: message = ${t.message}")
            }

            override fun onResponse(
                call: Call<EmojiDownloadRes?>,
                response: Response<EmojiDownloadRes?>
            ) {
                if (response.isSuccessful) {
                        MainThread.runInBackground {
                            getLog().debug(TAG, " downloadEmoticonRes:: isSuccessful :: ")
                            val res = response.body()
                            val data = res?.data
                            if (res != null && !data.isNullOrEmpty()) {
                                ConfigStore.instance.putString("emoticon_res_url", Gson().toJson(res))
                                data?.forEach { giftEffect ->
                                    if (giftEffect.id.isNullOrEmpty()) return@forEach
                                    getLog().debug(TAG, " downloadEmoticonRes:: isSuccessful :: giftEffect.id -> ${giftEffect.id}")
                                    // Only a pack with this exact name becomes the default tab. It
                                    // needs its zip unpacked before its details can be merged.
                                    if (giftEffect.name == "default_emoji") {
                                        setDefaultTabId(giftEffect.id)
                                        downloadTab(giftEffect)
                                    } else {
                                        downloadSingleEmoticon(giftEffect.id)
                                    }

                                }
                            }
                        }
                } else {
                    val body = response.errorBody()
                    val error = body?.string()
                    getLog().debug(TAG, " downloadFenraRia :: onResponse :: error = $error")
                }
            }

        })
    }

    /**
     * Does nothing once retryCount reaches zero. Otherwise the retry runs 15000 ms later on the
     * main looper.
     */
    fun scheduleRetry(tab: EmojiDownloadRes.EmojiTab?) {
        if (retryCount > 0) {
            mainHandler.postDelayed({ retryDownload(tab) }, timeoutMillis.toLong())
        }
    }

    /**
     * Fetches a pack's emoji details. The scene_id of the first item alone decides the route. For
     * the default tab, server entries are matched to locally scanned entries by position. For any
     * other scene, the list is stored as-is in sceneEmojiMap.
     */
    fun downloadSingleEmoticon(emoticonId: String?) {
        if (TextUtils.isEmpty(emoticonId)) return
        ApiClient.retrofit.create(EmojiApiService::class.java).getEmojiDetail(emoticonId)
            .enqueue(object : Callback<EmojiResponse> {
                override fun onFailure(call: Call<EmojiResponse>, t: Throwable) {
                    getLog().debug(TAG, " downSingleEmoticonRes:: onFailure :: message = ${t.message}")
                }

                override fun onResponse(
                    call: Call<EmojiResponse>,
                    response: Response<EmojiResponse>
                ) {
                    if (response.isSuccessful) {
                        MainThread.runInBackground {
                            val res = response.body()
                            getLog().debug(TAG, " downSingleEmoticonRes:: isSuccessful :: ${Thread.currentThread().name}")
                            val body = res?.data
                            if (!body.isNullOrEmpty()) {
                                val sceneId = body[0].scene_id
                                if (getDefaultTabId() == sceneId) {
                                    // The scanned list is sorted by file name, so the pairing
                                    // below assumes the server returns items in that same order.
                                    val emojis = scanLocalEmoticons(sceneId)
                                    val array = JSONArray()
                                    if (emojis.isNotEmpty()) {
                                        for (index in body.indices) {
                                            // Only min(body.size, emojis.size) entries are merged.
                                            // With 10 server items and 8 local entries, 8 get
                                            // gif/png URLs and the last 2 server items are
                                            // dropped. With more local entries than server items,
                                            // the extras are kept without URLs.
                                            if (index < emojis.size) {
                                                emojis[index].apply {
                                                    gif = body[index].gif
                                                    png = body[index].png
                                                    key?.let { getEmojiByKey()[it] = this }
                                                }
                                                array.put(emojis[index].toString())
                                            }
                                        }
                                        setEmojiList(emojis)
                                        // The persisted array holds only the merged entries, while
                                        // emojiList keeps every scanned entry.
                                        ConfigStore.instance.putString("pref_emoji_list", array.toString())
                                    }

                                } else {
                                    getSceneEmojiMap().put(sceneId ?: "", body)
                                }
                            }
                        }
                    } else {
                        getLog().debug(TAG, " downSingleEmoticonRes :: onResponse :: error = ${response.errorBody()}")
                    }

                }

            })
    }

    fun isGif(suffix: String) = suffix.lowercase(Locale.ROOT) == "gif"

    fun isPng(suffix: String) = suffix.lowercase(Locale.ROOT) == "png"

    /**
     * Turns the unzipped folder into one EmojiCustom per emoji. It returns an empty list when the
     * folder is missing or is not a directory, because listFiles then returns null.
     */
    fun scanLocalEmoticons(emoticonId: String?): ArrayList<EmojiCustom> {
        val list = ArrayList<EmojiCustom>()
        val path = buildEmoticonPath(emoticonId)
        val dir = File(path)
        val files = dir.listFiles() ?: return list
        // 按文件名排序（确保 gif、png 成对）
        files.sortWith(compareBy(File::getName))
        var previousName = ""
        var giftCustom: EmojiCustom? = null
        for (file in files) {
            val suffix = file.name.substringAfterLast(".")  // gif / png
            // For "emo_12.gif" this gives suffix "gif", fullName "emo_12" and name "12".
            val fullName = file.name.substringBefore(".")
            val name = fullName.substringAfterLast("_")
            val filePath = file.path
            // A new name closes the previous entry and starts a fresh one. For example,
            // "a_01.gif", "a_01.png" and "a_02.gif" yield two entries: 01 with both paths and 02
            // with only a gifPath.
            if (previousName != name) {
                // 说明前一个动画资源已完成（gif+png组合）
                giftCustom?.let { list.add(it) }
                previousName = name
                giftCustom = EmojiCustom()
            }
            // Both checks ignore case, so "GIF" and "Png" also match. A file with any other suffix
            // still creates or renames an entry, but sets no path.
            if (isGif(suffix)) {
                giftCustom?.gifPath = filePath
            }
            if (isPng(suffix)) {
                giftCustom?.pngPath = filePath
            }
            giftCustom?.name = name
            SharedLogger.warn(
                TAG, "loadLocalEmotion emoticon " +
                        "emoticonId = $emoticonId, path = $path, name = $name, suffix = $suffix"
            )
        }
        // 添加最后一个
        giftCustom?.let { list.add(it) }
        return list
    }
}
