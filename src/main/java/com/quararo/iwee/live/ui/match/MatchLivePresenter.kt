/*
 * Presenter for a match dialog whose host is an AvatarHost. onShow fetches one page of avatars and
 * passes the member list to the host. onDismiss takes one of three paths: it re-posts the
 * searching state if MatchLiveService already runs, asks for every permission if none have yet
 * been granted, or goes straight to starting the service. Starting the service stores the host's
 * comefrom value on MatchLiveService and then navigates to the start route. onCancel navigates to
 * the stop route.
 */
package com.quararo.iwee.live.ui.match

import avatar.ActionListener
import avatar.AvatarHost
import com.quararo.common.data.event.MatchStateEvent
import app.live.start.LiveConfig
import app.event.EventBusHelper
import live.LiveRepository
import app.permission.PermissionHelper
import app.permission.PermissionLists
import router.Router

class MatchLivePresenter(var view: AvatarHost?) : ActionListener {

    /**
     * Becomes true only after a full grant, so a partial or refused grant makes the next dismiss
     * ask again.
     */
    private var permissionGranted: Boolean = false

    /** Set once the match page is up: from then on a back press does not leave the page. */
    var backDisabled: Boolean = false
        private set

    fun disableBack() {
        backDisabled = true
    }

    companion object {
        private val TAG = MatchLivePresenter::class.java.simpleName
    }

    override fun onShow() {
        LiveRepository.getAvatarList(
            nodeId = "",
            page = 1,
            pageSize = 20,
            is_live = 0,
            sex = "female"
        ) { _, data ->
            data ?: return@getAvatarList
            // A null response or a null member list ends the callback without calling the host.
            val memberList = data.member_list ?: return@getAvatarList

            view?.getAnchorAvatars(memberList)
        }
    }

    override fun onDismiss() {
        if (MatchLiveService.isServiceRunning()) {
            EventBusHelper.post(MatchStateEvent(MatchStateEvent.State.MATCH_STATUS_SEARCHING))
        } else if (!permissionGranted) {
            val list = PermissionLists.getAllPermissions()
            // When the host or its fragment is null, a null activity is passed, and 2 stands in
            // for a missing comefrom value.
            PermissionHelper.requestPermission(
                view?.getFragment()?.activity,
                list, view?.getComefrom() ?: 2
            ) { isAllGranted, _ ->
                permissionGranted = isAllGranted
                if (isAllGranted) onPermissionsGranted()
            }
        } else {
            onPermissionsGranted()
        }
    }

    override fun onCancel() {
        Router.navigate("/live/match_service/stop")
    }

    private fun onPermissionsGranted() {
        LiveConfig.logger.e(TAG, "grantedPermission:: ")
        LiveConfig.logger.d(TAG, " grantedPermission ::")
        startMatchService()
    }

    private fun startMatchService() {
        // Assigned before navigating, so the value is already in place when the start route runs.
        MatchLiveService.comeFrom = view?.getComefrom() ?: 2
        Router.navigate("/live/match_service/start")
    }

    override fun onSelected(index: Int) {
        LiveRepository.select(index = index)
    }

}
