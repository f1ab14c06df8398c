package com.zaldanor.home

import android.content.Context
import androidx.fragment.app.Fragment
import app.log.SharedLogger
import app.navigation.TabType
import app.session.UserManager
import app.tabs.TabConfig
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.ixlazo.R
import com.member.ui.TabMemberFragment
import com.quabevex.conversation.TabConversationUI
import com.quabevex.conversation.TabFriendsUI
import com.quararo.iwee.live.ui.tabvideo.TabVideoListFragment
import com.quararo.iwee.live.ui.videolist.TabFbVideoListFragment
import com.quararo.moment.fragment.TabMomentFragment
import com.quararo.swipe.TabFemaleFragment
import com.zaldanor.evbero.pagetab.PartyTabFragment
import live.LiveRepository
import router.Router
import storage.ConfigStore

/**
 * Drives [MainView]: builds the bottom tabs and answers the push actions (tab lookup, accepting a
 * pushed video call).
 */
class MainPresenter(private val view: MainView) {

    private val tabs = ArrayList<TabConfig>()

    /**
     * The tabs the server lists for this user (show_tab_list: kept from the token refresh as
     * pre_local_user_tab_list, else the logged-in member's), in its order; keys without a screen here
     * are skipped. With none of them, the five default tabs: video list, moments, messages, friends, mine.
     */
    fun loadTabs(context: Context) {
        tabs.clear()
        val stored = JsonUtils.fromJsonType<List<String?>>(ConfigStore.getInstance().getString("pre_local_user_tab_list"),
            object : TypeToken<List<String?>?>() {}.type)
        val keys = stored.takeUnless { it.isNullOrEmpty() } ?: UserManager.getCurrentMember().show_tab_list
        keys?.forEach { key -> tabOf(context, key)?.let { tabs.add(it.copy(id = tabs.size, tag = key)) } }
        if (tabs.isEmpty()) DEFAULT_TABS.forEach { key -> tabs.add(tabOf(context, key)!!.copy(id = tabs.size, tag = key)) }
        view.addTabs(tabs, TAB_STYLE_DEFAULT)
    }

    /** The tab for a server key (a [TabType] value, or [FRIENDS_TAB]); null for keys without a screen here. */
    private fun tabOf(context: Context, key: String?): TabConfig? {
        val tab: Pair<Int, Class<out Fragment>> = when (key) {
            TabType.VIDEO_LIST_TAB.value -> R.string.home_tab_video to TabVideoListFragment::class.java
            TabType.SWIPE_LIST_TAB.value -> R.string.home_tab_swipe to TabFemaleFragment::class.java
            TabType.FB_VIDEO_LIST_TAB.value -> R.string.home_tab_video_cards to TabFbVideoListFragment::class.java
            TabType.PARTY_LIST_TAB.value -> R.string.home_tab_party to PartyTabFragment::class.java
            TabType.MOMENT_LIST_TAB.value -> R.string.home_tab_moment to TabMomentFragment::class.java
            TabType.MESSAGE_TAB.value -> R.string.home_tab_message to TabConversationUI::class.java
            FRIENDS_TAB -> R.string.home_tab_friends to TabFriendsUI::class.java
            TabType.MINE_TAB.value -> R.string.home_tab_mine to TabMemberFragment::class.java
            else -> return null
        }
        return TabConfig(id = 0, name = context.getString(tab.first), fragmentClass = tab.second)
    }

    /**
     * Index of the tab with this tag, or -1 when no tab has it.
     */
    fun indexOfTab(tag: String?): Int = tabs.indexOfFirst { it.tag == tag }

    /**
     * Accepts the call a push offered (action 0 of the love-room operation) and opens the call
     * room once the server hands one back.
     */
    fun requestLiveCall(memberId: String?, comeFrom: Int?, liveId: String?) {
        SharedLogger.warn(MainFragment.TAG, "requestLiveCall :: memberId = $memberId, comeFrom = $comeFrom, liveId = $liveId")
        LiveRepository.acceptInvite(0, 1, memberId, comeFrom, liveId = liveId) { success, room, _ ->
            if (success && room != null) {
                Router.navigate("/live/live_service/start", "videoroom" to room)
            }
        }
    }

    companion object {
        const val FRIENDS_TAB = "friendsTab"
        const val TAB_STYLE_DEFAULT = 0
        private val DEFAULT_TABS = listOf(TabType.VIDEO_LIST_TAB.value, TabType.MOMENT_LIST_TAB.value,
            TabType.MESSAGE_TAB.value, FRIENDS_TAB, TabType.MINE_TAB.value)
    }
}
