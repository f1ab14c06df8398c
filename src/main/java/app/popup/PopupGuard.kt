/*
 * Inspects which fragment is visible and which dialogs are open to label the current page and to
 * decide whether a video recommendation popup must be held back. Fragments are matched by
 * substring of their tag via DefaultNavigator. The two check methods share the same conditions and
 * reason order; they differ only in how the page limit is judged.
 */
package app.popup

import androidx.fragment.app.Fragment
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseFragment
import com.quararo.config.bean.AppConfiguration
import appconfig.AppConfig
import live.room.LiveRoomState
import navigation.DefaultNavigator

object PopupGuard {

    /**
     * 获取当前页面的标识与中文名
     */
    fun getPageInfo(mCurrentTabTag: String): Pair<String, String> {
        var pageTag = ""
        var cnTitle = ""
        val visibleFragment = DefaultNavigator.getVisibleFragment()
        if (visibleFragment?.tag?.contains(
                "com.zaldanor.home.MainFragment"
            ) == true
        ) {
            // An unknown tab leaves both values as "".
            when (mCurrentTabTag) {
                "msg" -> {
                    pageTag = "msg_list_page"
                    cnTitle = "消息列表页"
                }

                "videoList" -> {
                    pageTag = "video_list_page"
                    cnTitle = "视频列表页"
                }

                "femaleList" -> {
                    pageTag = "discover_card_page"
                    cnTitle = "划卡发现页"
                }

                "momentList" -> {
                    pageTag = "moments_front_page"
                    cnTitle = "动态首页"
                }

                "me" -> {
                    pageTag = "my_page"
                    cnTitle = "我的"
                }

                "userList" -> {
                    pageTag = "online_paid_user_page"
                    cnTitle = "在线付费用户列表页"
                }

                "partyList" -> {
                    pageTag = "party_room_list_page"
                    cnTitle = "派对房列表页"
                }
            }
        } else {
            cnTitle = "页面暂未定义"
            // With no visible fragment the tag becomes "tag is null". A BaseFragment's own
            // non-null name and title then override the fallback values.
            pageTag = visibleFragment?.tag ?: "tag is null"
            if (visibleFragment is BaseFragment) {
                visibleFragment.getName()?.let {
                    pageTag = it
                }
                visibleFragment.getCnTitle()?.let {
                    cnTitle = it
                }
            }
        }
        return pageTag to cnTitle
    }

    /**
     * 当前是否正在展示签到弹窗
     */
    fun hasSignDialog(): Boolean = DefaultNavigator.findFragment(
        "com.quararo.common.ui.dialog.SignDialog"
    ) != null

    /**
     * 当前是否正在展示全屏视频弹窗
     */
    fun hasVideoFullScreenDialog(): Boolean = DefaultNavigator.findFragment(
        "com.member.ui.dialog.VideoFullScreenDialog"
    ) != null

    /**
     * 过滤视频推荐弹窗
     * @param showQuickMatch 是否展示快速匹配
     * @return second - 过滤原因
     */
    fun checkPopupAllowed(showQuickMatch: Boolean): Pair<Boolean, String?> {
        // A true first value means the popup should be filtered; second names the first matching
        // cause. False comes with a null reason.
        val currentFragment = DefaultNavigator.getVisibleFragment()
        val isLivePage = currentFragment?.tag?.contains("com.live.api.ui.live.LiveFragment") ?: false
        val isMatchLivePage =
            currentFragment?.tag?.contains("com.quararo.iwee.live.ui.match.MatchLiveFragment") ?: false
        val isWaitForLivePage =
            currentFragment?.tag?.contains("com.quararo.iwee.live.ui.waitlive.WaitingForLiveFragment") ?: false

        val isPageLimit = isWaitForLivePage || isLivePage || isMatchLivePage
        // Despite the name, this is true when the dialog is absent, so !isVideoOnTop means it is
        // showing. The next two flags invert the same way.
        val isVideoOnTop =
            DefaultNavigator.findFragment("com.member.ui.dialog.VideoFullScreenDialog") == null
        val isMatching = LiveRoomState.isMatching()

        val isInActiveMsgFullDialog =
            DefaultNavigator.findFragment("com.quararo.swipe.dialog.MsgFullScreenDialog") == null

        val isSignDialogShown =
            DefaultNavigator.findFragment("com.quararo.common.ui.dialog.SignDialog") == null

        // Any single condition is enough to filter.
        val isAllow = (!AppContextHolder.isInActive || isPageLimit || !isVideoOnTop
                || isMatching || !isInActiveMsgFullDialog || showQuickMatch
                || !isSignDialogShown || LiveRoomState.isLiveStarted())
        if (!isAllow)
            return false to null
        // Checked in priority order, so only the first cause is reported. Example: in background
        // while matching gives "in_background". The else branch is reached only when the sign
        // dialog is present, as every other condition is false.
        val filterReason = when {
            !AppContextHolder.isInActive -> "in_background"
            isPageLimit -> "page_limit"
            !isVideoOnTop -> "video_pop_showing"
            isMatching -> "is_matching"
            !isInActiveMsgFullDialog -> "msg_full_pop_showing"
            showQuickMatch -> "show_quick_match"
            // A started live room is reported as "video_pop_top_showing".
            LiveRoomState.isLiveStarted() -> "video_pop_top_showing"
            else -> "sign_dialog_showing"
        }
        return true to filterReason
    }

    /**
     * 仅在首页或配置的页面允许视频推荐弹窗
     * @return second - 过滤原因
     */
    fun checkPopupAllowedForPage(showQuickMatch: Boolean): Pair<Boolean, String?> {
        // Same as checkPopupAllowed, except the page check is inverted: the popup is filtered
        // unless the main fragment or a configured page is visible.
        val currentFragment = DefaultNavigator.getVisibleFragment()
        val isMainPage = currentFragment?.tag?.contains("com.zaldanor.home.MainFragment") ?: false
        // If the configuration is null, the list is skipped and only the main page counts.
        val status = AppConfig.getConfig().get() as AppConfiguration?
        var limit = false
        // Every configured entry is tested; any substring match of the tag sets limit.
        status?.video_pop_page_limit?.forEach {
            if (currentFragment?.tag?.contains(it) == true) {
                limit = true
            }
        }
        val isPageLimit = isMainPage || limit
        val isVideoOnTop =
            DefaultNavigator.findFragment("com.member.ui.dialog.VideoFullScreenDialog") == null
        val isMatching = LiveRoomState.isMatching()

        val isInActiveMsgFullDialog =
            DefaultNavigator.findFragment("com.quararo.swipe.dialog.MsgFullScreenDialog") == null

        val isSignDialogShown =
            DefaultNavigator.findFragment("com.quararo.common.ui.dialog.SignDialog") == null

        val isAllow = (!AppContextHolder.isInActive || !isPageLimit || !isVideoOnTop
                || isMatching || !isInActiveMsgFullDialog || showQuickMatch
                || !isSignDialogShown || LiveRoomState.isLiveStarted())
        if (!isAllow)
            return false to null
        val filterReason = when {
            !AppContextHolder.isInActive -> "in_background"
            // Appends the visible fragment's class simple name, giving "page_limit_null" when no
            // fragment is visible.
            !isPageLimit -> "page_limit_${DefaultNavigator.getVisibleFragment()?.javaClass?.simpleName}"
            !isVideoOnTop -> "video_pop_showing"
            isMatching -> "is_matching"
            !isInActiveMsgFullDialog -> "msg_full_pop_showing"
            showQuickMatch -> "show_quick_match"
            LiveRoomState.isLiveStarted() -> "video_pop_top_showing"
            else -> "sign_dialog_showing"
        }
        return true to filterReason
    }
}
