/*
 * Holds the paged room list for one party tab and publishes it as a ListState through LiveData.
 * setTabInfo supplies the tab and refresh interval, onCreate seeds a loading state, onResume
 * reloads once the interval has passed, and handleIntent drives refresh, load-more and clear.
 * loadRooms asks EvbeRoRepository for a page keyed by the last room's live_id and merges the
 * filtered result into the current state with copy, so each update relies on onCreate having set a
 * value first; on a null value the copies yield null.
 */
package party

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.analytics.EventTracker
import evbero.EvbeRoRepository
import com.core.common.bean.ListState
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.data.bean.PartyListBean
import com.zaldanor.evbero.data.bean.PartyTabBean
import base.BaseViewModel
import taskqueue.MainThread

class EvbeRoViewModel : BaseViewModel() {

    companion object {

        val TAG = EvbeRoViewModel::class.java.simpleName }

    /**
     * getCurrentIntent exposes the last intent so the view can tell whether a list update came
     * from refresh, load-more or clear.
     */
    sealed class ListIntent {
        object LoadMoreIntent : ListIntent()
        object RefreshIntent : ListIntent()
        object ClearIntent : ListIntent() }

    /**
     * Millisecond timestamp of the last load request; starting at 0 makes the first onResume
     * always load.
     */
    private var lastLoadTime = 0L
    private var currentIntent: ListIntent? = null
    private var tabInfo: PartyTabBean.TabBean? = null
    private var refreshIntervalSeconds: Int? = null
    private val roomsLiveData = MutableLiveData<ListState<NorviTraRoomInfoBean>>()

    override fun onCreate() {
        super.onCreate()

        // 初始化状态
        roomsLiveData.setValue(ListState(loading = true)) }

    override fun onResume() {
        super.onResume()

        // The default is 900 seconds, and a configured interval replaces it only when positive:
        // null, 0 or -5 keep 900, while 60 gives a 60-second threshold.
        var interval = 900
        if ((refreshIntervalSeconds ?: interval) > 0 ) {

            interval = refreshIntervalSeconds ?: interval }

        // Compared in milliseconds: with 900, a resume 16 minutes after the last load reloads,
        // while one after 10 minutes does not.
        if (System.currentTimeMillis() - lastLoadTime > interval * 1000) {

            // 超过刷新间隔, 刷新
            loadRooms()
            currentIntent = ListIntent.RefreshIntent
            lastLoadTime = System.currentTimeMillis() }

        // The tab view is tracked on every resume, with empty strings when no tab has been set.
        EventTracker.trackTabView(tabInfo?.tab_mark ?: "", tabInfo?.tab_mark_cn ?: ""); }

    fun getCurrentIntent(): ListIntent? { return currentIntent }
    fun getRoomsLiveDataPublic(): LiveData<ListState<NorviTraRoomInfoBean>> { return roomsLiveData }
    /**
     * lastId defaults to 0 for a first page; with loadMore it is replaced by the live_id of the
     * last party or sweetie room, skipping banners, and becomes null if there is none.
     */
    fun loadRooms(lastId: Int? = 0, loadMore: Boolean = false) {
        var pageLastId: Int? = lastId
        if (loadMore) {

            val roomList = roomsLiveData.value?.list
            val lastRoom = roomList?.findLast { it.item_type == "party_room" || it.item_type == "sweetie_room" }
            pageLastId = lastRoom?.live_id }

        // LiveData.setValue must run on the main thread, so each branch below depends on the
        // repository calling back there.
        EvbeRoRepository.getPartyList(pageLastId, tabInfo?.tab_type, callback = { success: Boolean, roomsResult: PartyListBean? ->

            if (success) {

                // Only null, party_room, banner and sweetie_room items are kept; a page whose
                // items are all filtered out is treated as empty.
                val rooms = roomsResult?.room_list?.filter {

                    it.item_type == null || it.item_type == "party_room" || it.item_type == "banner" || it.item_type == "sweetie_room" }

                if (rooms.isNullOrEmpty()) {

                    // An empty load-more keeps the existing list and turns loadMore off; an empty
                    // refresh clears the list and marks isEmpty.
                    if (loadMore) {

                        // 加载更多无数据, 保留原有列表并标记没有更多
                        roomsLiveData.setValue(roomsLiveData.value?.copy(
                            list = roomsLiveData.value?.list?.toMutableList(), loaded = true, loading = false,
                            isEmpty = false, error = false, loadMore = false)) }

                    else {

                        // 获取房间数据为空, 刷新状态
                        roomsLiveData.setValue(roomsLiveData.value?.copy(
                            list = ArrayList(), loaded = false, loading = false, isEmpty = true, loadMore = false)); } }

                else {

                    if (loadMore) {

                        // 有加载更多, 则修改 ListState 原有数据
                        val roomList = roomsLiveData.value?.list
                        // addAll changes the current list in place and the copy refers to that
                        // same list; loadMore stays true unless is_over is exactly true, so a null
                        // is_over still allows another page.
                        roomList?.addAll(rooms)
                        roomsLiveData.setValue(roomsLiveData.value?.copy(
                            list = roomList, loaded = true, loading = false, isEmpty = false,
                            loadMore = roomsResult?.is_over != true)) }

                    else {

                        // 无加载(刷新), 新获取的房间数据, 刷新 ListState
                        roomsLiveData.setValue(roomsLiveData.value?.copy(
                            list = rooms.toMutableList(), loaded = true, loading = false, isEmpty = false,
                            loadMore = roomsResult?.is_over != true)); } } }

            else {

                // 获取房间失败, 刷新状态
                roomsLiveData.setValue(roomsLiveData.value?.copy(
                    loaded = false, loading = false, isEmpty = false, error = true)); } }); }

    /**
     * Must be called before loading so requests carry this tab's tab_type and onResume uses its
     * interval.
     */
    fun setTabInfo(tab: PartyTabBean.TabBean?, refreshInvertalSeconds: Int?) {
        tabInfo = tab
        refreshIntervalSeconds = refreshInvertalSeconds; }

    /**
     * The intent is recorded before acting, so getCurrentIntent already reflects it when the
     * resulting list update arrives.
     */
    fun handleIntent(intent: ListIntent) {
        currentIntent = intent

        when (intent) {

            is ListIntent.RefreshIntent -> {

                loadRooms()
                lastLoadTime = System.currentTimeMillis() }

            is ListIntent.LoadMoreIntent -> {

                loadRooms(loadMore = true)
                lastLoadTime = System.currentTimeMillis() }

            is ListIntent.ClearIntent -> {

                // Clearing empties the list and shows loading, then schedules a first-page load
                // through MainThread.runOnMainThread; unlike refresh, lastLoadTime is not updated.
                roomsLiveData.setValue(roomsLiveData.value?.copy(
                    list = ArrayList(), loaded = false, loading = true, isEmpty = false, error = false))
                MainThread.runOnMainThread(1000) { loadRooms() } } } }
}
