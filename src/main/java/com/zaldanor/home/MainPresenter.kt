package com.zaldanor.home

import android.content.Context
import app.log.Logger2
import app.navigation2.TabType
import app.tabs.TabConfig
import com.ixlazo.R
import androidx.fragment.app.Fragment
import live.LiveRepository
import router.Router

/**
 * Drives [MainView]: builds the bottom tabs and answers the push actions (tab lookup, accepting a
 * pushed video call).
 */
class MainPresenter(private val view: MainView) {

    private val tabs = ArrayList<TabConfig>()

    /**
     * The five home tabs, in bar order: video list, moments, messages, friends, mine.
     */
    fun loadTabs(context: Context) {
        tabs.clear()
        tabClass("com.quararo.iwee.live.ui.tabvideo.TabVideoListFragment")?.let { tabs.add(TabConfig(id = 0, tag = TabType.VIDEO_LIST_TAB.value,
            name = context.getString(R.string.home_tab_video), fragmentClass = it)) }
        tabClass("com.quararo.moment.fragment.TabMomentFragment")?.let { tabs.add(TabConfig(id = 1, tag = TabType.MOMENT_LIST_TAB.value,
            name = context.getString(R.string.home_tab_moment), fragmentClass = it)) }
        tabClass("com.quabevex.conversation.TabConversationUI")?.let { tabs.add(TabConfig(id = 2, tag = TabType.MESSAGE_TAB.value,
            name = context.getString(R.string.home_tab_message), fragmentClass = it)) }
        tabClass("com.quabevex.conversation.TabFriendsUI")?.let { tabs.add(TabConfig(id = 3, tag = FRIENDS_TAB,
            name = context.getString(R.string.home_tab_friends), fragmentClass = it)) }
        tabClass("com.member.ui.TabMemberFragment")?.let { tabs.add(TabConfig(id = 4, tag = TabType.MINE_TAB.value,
            name = context.getString(R.string.home_tab_mine), fragmentClass = it)) }
        view.addTabs(tabs, TAB_STYLE_DEFAULT)
    }

    /**
     * A tab's screen by its class name, as the bottom bar makes it (by name, through the fragment
     * factory); a screen that is not in the build gives no tab.
     */
    private fun tabClass(name: String): Class<out Fragment>? =
        runCatching { Class.forName(name).asSubclass(Fragment::class.java) }.getOrNull()

    /**
     * Index of the tab with this tag, or -1 when no tab has it.
     */
    fun indexOfTab(tag: String?): Int = tabs.indexOfFirst { it.tag == tag }

    /**
     * Accepts the call a push offered (action 0 of the love-room operation) and opens the call
     * room once the server hands one back.
     */
    fun requestLiveCall(memberId: String?, comeFrom: Int?, liveId: String?) {
        Logger2.warn(MainFragment.TAG, "requestLiveCall :: memberId = $memberId, comeFrom = $comeFrom, liveId = $liveId")
        LiveRepository.acceptInvite(0, 1, memberId, comeFrom, liveId = liveId) { success, room, _ ->
            if (success && room != null) {
                Router.navigate("/live/live_service/start", "videoroom" to room)
            }
        }
    }

    companion object {
        const val FRIENDS_TAB = "friendsTab"
        const val TAB_STYLE_DEFAULT = 0
    }
}
