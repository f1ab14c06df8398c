/*
 * Loads 20-card pages of the hot female video list from LiveTabRepository and keeps the cards
 * gathered so far in items. Each successful response fills items, then signals empty or success
 * and publishes a copy of the list; a failed request only sets failed. The page field is only read
 * and set through getPage and setPage, and loadVideos takes its page as a parameter without
 * changing it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.quararo.iwee.live.data.VideoCardItemBean
import live.tab.LiveTabRepository

/**
 * The video cards tab (TabFbVideoListFragment): pages of the anchors' video list, each anchor a
 * card with its picture, name and video. Page 1 replaces the cards, later pages add to them.
 */
class TabVideosViewModel : BaseViewModel() {

    private var page = 1
    private val items = ArrayList<VideoCardItemBean>()
    private val success = MutableLiveData<Boolean>()
    private val failed = MutableLiveData<Boolean>()
    private val empty = MutableLiveData<Boolean>()
    private val videoList = MutableLiveData<List<VideoCardItemBean>>()

    fun successLiveData(): LiveData<Boolean> = success
    fun failedLiveData(): LiveData<Boolean> = failed
    fun emptyLiveData(): LiveData<Boolean> = empty
    fun videoListLiveData(): LiveData<List<VideoCardItemBean>> = videoList

    fun getPage() = page

    fun setPage(page: Int) {
        this.page = page
    }

    fun loadVideos(page: Int?) {
        LiveTabRepository.loadVideoList("", page ?: 1, 20, 0, "Hot", "female") { ok, data ->
            if (!ok) {
                // A failure leaves the cards already loaded untouched.
                failed.value = true
                return@loadVideoList
            }
            // A null page counts as page 1, the same value sent in the request.
            if ((page ?: 1) == 1) items.clear()
            data?.member_list?.forEach {
                items.add(VideoCardItemBean(it.member_id, it.avatar, it.nickname, it.video_url, it.age))
            }
            // Checks the whole list, not this page: an empty page 3 after cards from pages 1 and 2
            // still reports success with the same cards.
            if (items.isEmpty()) {
                empty.value = true
            } else {
                success.value = true
                // A copy, so later clears and appends to items do not change a list that observers
                // already hold.
                videoList.value = ArrayList(items)
            }
        }
    }
}
