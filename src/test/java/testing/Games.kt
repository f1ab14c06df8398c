package testing

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.core.common.utils.AppContextHolder
import com.ixlazo.R
import com.quararo.webview.ui.GameWebDialogFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.ConfigStore

/** The party games' setup shared by the game tests (after Home.start). */
object Games {
    class Sheet(val memberId: String?, val activity: FragmentActivity, val sheet: GameWebDialogFragment)

    /**
     * Signs [device] in from a debuggable build (the game list's scheduler, started by the login, runs only there),
     * opens the route host once the app's start has fetched the list, and opens game 101's half-screen sheet from a
     * game link (iweetalk://game, as banners carry it).
     */
    fun openSheet(device: String): Sheet {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val me = Home.imLogin(device).id
        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val (activity, _) = RouteHost.open(R.style.Theme_MaterialComponents_Light_NoActionBar)
        BackendStandIn.idleUntil { ConfigStore.getInstance().getString("game_res_json", "")!!.contains("101") }
        AppContextHolder.openLink(activity, "scheme", "iweetalk://game?game_id=101&is_half=true")
        shadowOf(Looper.getMainLooper()).idle()
        return Sheet(me, activity, activity.supportFragmentManager.fragments.filterIsInstance<GameWebDialogFragment>().single())
    }
}
