/*
 * Holds the live preview screen's match switch, new task data and limit tips as LiveData. Values
 * come from LiveRepository callbacks through postValue, so observers receive them on the main
 * thread whatever thread the callback runs on. Reading or changing the match switch both update
 * autoMatchStatus and, on success, start or stop the match service through fixed router paths. A
 * failed change posts the opposite of the requested flag so the UI returns to its previous state.
 * Code 10008 also posts the limit tips for a dialog.
 */
package com.quararo.iwee.live.ui.live

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.core.common.bean.live.AnchorLimitTips
import com.core.common.bean.live.AnchorNewTask
import live.LiveRepository
import log.LiveLogger
import lifecycle.eventbus.VersionedLiveData
import router.Router

class LivePreviewViewModel : BaseViewModel() {

    val anchorTask = MutableLiveData<AnchorNewTask>()

    //当前主播的匹配状态，true表示开启匹配，false表示关闭匹配
    val autoMatchStatus = VersionedLiveData<Boolean>()

    //主播通话受限弹窗展示
    val limitTips = VersionedLiveData<AnchorLimitTips>()

    companion object

    /**
     * 获取当前用户的匹配状态
     */
    fun fetchAutoMatchStatus() {
        LiveLogger.logger().d("LivePreviewViewModel", "getAutoMatchStatus ::")
        LiveRepository.getAutoMatchStatus { success, autoMatchStatusBean ->
            LiveLogger.logger().d(
                "LivePreviewViewModel",
                "getAutoMatchStatus :: success = $success, autoMatchStatusBean = $autoMatchStatusBean"
            )
            if (success) {
                // Only match_switch equal to 1 means on; a null bean or any other value, such as 0
                // or 2, gives false.
                val matchOn: Boolean = (autoMatchStatusBean?.match_switch == 1)
                autoMatchStatus.postValue(matchOn)
                //匹配状态发生变化，需要打开或者关闭匹配相关的service
                toggleAutoMatchService(matchOn)
            }
        }
    }

    /**
     * Posts the task only on success; a failure leaves the last posted task in place.
     */
    fun fetchAnchorTask(type: String) {
        LiveRepository.getAnchorNewTask(type, callback = { success, newTask ->
            if (success) {
                anchorTask.postValue(newTask)
            }
        })
    }

    //开启/关闭匹配
    fun startAutoMatch(flag: Boolean) {
        LiveRepository.getAnchorLimitTips(flag, callback = { success, code, bean ->
            LiveLogger.logger().d("LivePreviewViewModel", "startAutoMatch :: success = $success, result = $code")
            if (success) {
                //开启或者关闭成功，更新界面
                autoMatchStatus.postValue(flag)
                //开打或者关闭匹配相关的服务
                toggleAutoMatchService(flag)
            } else if (code == 10008) {
                //匹配失败，显示弹窗
                limitTips.postValue(bean)
                // The tips are posted before the state is reverted, so an observer showing the
                // dialog sees the toggle restored right after.
                autoMatchStatus.postValue(!flag)
            } else {
                //更新界面为之前的状态
                autoMatchStatus.postValue(!flag)
            }
        })
    }

    /**
     * Each call navigates again, even when the state is unchanged: fetchAutoMatchStatus returning
     * on and then startAutoMatch(true) both navigate to the start path.
     */
    fun toggleAutoMatchService(flag: Boolean) {
        LiveLogger.logger().d(
            "LivePreviewViewModel",
            "toggleAutoMatchService :: flag = $flag :: start or stop Match Service "
        )
        if (flag) {
            Router.navigate("/live/match_service/start")
        } else {
            Router.navigate("/live/match_service/stop")
        }
    }

    fun selectInviteType(type: Int) {
        // Passes the chosen type unchanged, with a fixed first argument of 0.
        LiveRepository.setInviteType(0, type)
    }

}
