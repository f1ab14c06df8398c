package com.zaldanor.home

import android.content.Context
import app.log.Logger2
import app.navigation2.TabType
import app.tabs.TabConfig
import com.ixlazo.R
import com.member.ui.TabMemberFragment
import com.quabevex.conversation.TabConversationUI
import com.quabevex.conversation.TabFriendsUI
import com.quararo.iwee.live.ui.tabvideo.TabVideoListFragment
import com.quararo.moment.fragment.TabMomentFragment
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
        tabs.add(TabConfig(id = 0, tag = TabType.VIDEO_LIST_TAB.value, name = context.getString(R.string.home_tab_video),
            fragmentClass = TabVideoListFragment::class.java))
        tabs.add(TabConfig(id = 1, tag = TabType.MOMENT_LIST_TAB.value, name = context.getString(R.string.home_tab_moment),
            fragmentClass = TabMomentFragment::class.java))
        tabs.add(TabConfig(id = 2, tag = TabType.MESSAGE_TAB.value, name = context.getString(R.string.home_tab_message),
            fragmentClass = TabConversationUI::class.java))
        tabs.add(TabConfig(id = 3, tag = FRIENDS_TAB, name = context.getString(R.string.home_tab_friends),
            fragmentClass = TabFriendsUI::class.java))
        tabs.add(TabConfig(id = 4, tag = TabType.MINE_TAB.value, name = context.getString(R.string.home_tab_mine),
            fragmentClass = TabMemberFragment::class.java))
        view.addTabs(tabs, TAB_STYLE_DEFAULT)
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
