/*
 * Chooses how to continue a live session from a numeric type. It shows a floating window or routes
 * to the /live/preview page. The floating window is an OS overlay when the system allows drawing
 * over other apps, and an in-app MeldeBexManager window otherwise. Where a branch picks between
 * the two windows, it removes the other kind before showing one.
 */
package app.live.start

import android.app.Activity
import android.os.Build
import android.provider.Settings
import app.event.EventBusHelper
import com.core.common.bean.live.OnlineDurationBean
import com.core.common.event.EventChangeTab
import com.quararo.iwee.live.ui.meldebex.MeldeBexManager
import com.quararo.iwee.live.ui.systemlivefloat.SystemGoMeldeBexViewManager
import navigation.DefaultNavigator
import router.Router
import taskqueue.MainThread

/**
 * 开始准备开播入口
 */
object LiveStarter {
    /**
     * 是否已开始准备开播页
     */
    private var started: Boolean = false

    fun startRealTimeStatus(activity: Activity, type: Int, liveDuration: OnlineDurationBean? = null
    ) {
        LiveConfig.logger.e("LiveModule", "startRealTimeStatus :: type=$type")

        //优先显示系统浮窗
        val canFloatByOs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Settings.canDrawOverlays(activity)

        when (type) {
            1 -> {
                // A floating window needs can_zoom to be true. A null liveDuration, or a false or
                // null can_zoom, sends type 1 to the preview page instead.
                if (liveDuration?.can_zoom == true) {
                    when {
                        canFloatByOs -> {
                            MeldeBexManager.dismiss()
                            SystemGoMeldeBexViewManager.showMeldeBex(activity, type)
                        }
                        else -> {
                            SystemGoMeldeBexViewManager.removeFloatView()
                            MeldeBexManager.show(activity, type) {}
                        }
                    }

                    // The can_zoom check smart-casts liveDuration to non-null here. When
                    // zoom_to_conversion_list is true, an EventChangeTab("msg") event is also
                    // posted.
                    if (liveDuration.zoom_to_conversion_list == true) {
                        EventBusHelper.post(EventChangeTab("msg"))
                    }
                } else {
                    Router.build("/live/preview").withInt("type", type).navigation()
                }
            }

            // Type 11 removes any system overlay and shows it again after a 500 ms delay on the
            // main thread. It neither checks canFloatByOs nor dismisses the in-app window.
            11 -> {
                SystemGoMeldeBexViewManager.removeFloatView()
                MainThread.runOnMainThread(500) {
                    SystemGoMeldeBexViewManager.showMeldeBex(activity, type)
                }
            }

            // Types 2 and 9 navigate up first, then open the preview page with the type passed
            // along.
            2, 9 -> {
                DefaultNavigator.navigateUp()

                Router.build("/live/preview")
                    .withInt("type", type)
                    .navigation()
            }

            else -> {
                // Every other type behaves like type 1 with can_zoom true, minus the tab event.
                when {
                    canFloatByOs -> {
                        MeldeBexManager.dismiss()
                        SystemGoMeldeBexViewManager.showMeldeBex(activity, type)
                    }
                    else -> {
                        SystemGoMeldeBexViewManager.removeFloatView()
                        MeldeBexManager.show(activity, type) {}
                    }
                }
            }
        }
    }

    /**
     * 是否开始准备开播页
     */
    fun isStarted(): Boolean = started
}
