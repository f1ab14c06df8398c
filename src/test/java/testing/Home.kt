package testing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixlazo.R
import com.quararo.login.api.guide.LoginGuideFragment
import com.quararo.login.captcha.input.PhoneInputFragment
import com.zaldanor.MainActivity
import com.zaldanor.home.MainFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testing.BackendStandIn.idleUntil
import api.ApiClient
import app.event.EventBusHelper
import app.im.ZyIm
import app.net.pay.RetrofitManager
import app.session.UserManager
import com.core.common.bean.member.Member
import com.core.member.event.LoginEvent
import com.google.gson.Gson
import imtypes.ImStatus
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import android.os.Looper
import app.startup.ImInitializer
import com.obrovan.base.miim.im.MlIMClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import android.content.Context

/**
 * The whole-app tests' setup: the room service and the backend stand-in up, then MainActivity (the launcher) started
 * and its first screen awaited: the home screen for a signed-in member, the login guide otherwise.
 */
object Home {

    /** Binds the room service and starts the backend stand-in. */
    fun start() {
        RoomService.bind()
        // the phone has no system Credential Manager service: Credential Manager asks the provider the manifest names
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        BackendStandIn.start()
    }

    /**
     * Signs [device] in as a login leaves it (the pay/IM-config client on the stand-in, the member saved, LoginEvent
     * posted: the app's initializer then logs the IM in) and waits for the IM login.
     */
    fun imLogin(device: String): Member {
        // The IM client is one per process: a session an earlier test left (its stand-in gone) would keep the status
        // LOGINED, so the app skips this login, and the dead link's failure then turns it INVALID. It ends here as the
        // app's logout ends it, its last status events handled before the new login.
        ImInitializer.logout(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        // The client drops a push whose box sequence it has seen, in a list kept per process: an earlier test's stand-in
        // numbered its boxes from 1 too, so this stand-in's first messages would be dropped. Empty, as a new process has it.
        MlIMClient.repeatMsgIds.clear()
        RetrofitManager.init { baseUrl = ApiClient.baseUrl; okHttpClient = ApiClient.retrofit.callFactory() as OkHttpClient }
        val me = BackendStandIn.device(device)
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))
        val member = Gson().fromJson(me.getJSONObject("member").toString(), Member::class.java)
        UserManager.saveMember(member)
        EventBusHelper.post(LoginEvent(member))
        idleUntil { ZyIm.status == ImStatus.LOGINED }
        assertEquals(ImStatus.LOGINED, ZyIm.status)
        return member
    }

    /** Starts MainActivity and waits until [screen] shows (MainFragment when signed in, LoginGuideFragment when not). */
    fun open(screen: Class<out Fragment>): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { controller.get().supportFragmentManager.all().any { screen.isInstance(it) && it.isVisible } }
        return controller
    }

    /** Logged out: the login guide's guest login (its third row) signs the device up; waits for the home screen. */
    fun guestLogin(): MainActivity {
        val activity = open(LoginGuideFragment::class.java).get()
        activity.visible(LoginGuideFragment::class.java)!!.requireView().findViewById<View>(R.id.thirdItemLayout)!!.performClick()
        idleUntil { activity.visible(MainFragment::class.java) != null }
        return activity
    }

    /** Logged out: the login guide's other options, then its phone row; waits for the phone page. */
    fun phonePage(): MainActivity {
        val activity = open(LoginGuideFragment::class.java).get()
        val guide = activity.visible(LoginGuideFragment::class.java)!!.requireView()
        guide.findViewById<View>(R.id.bodyLayout)!!.performClick()
        guide.findViewById<View>(R.id.fourthItemLayout)!!.performClick()
        idleUntil { activity.visible(PhoneInputFragment::class.java) != null }
        // the country code shows once the server's list is in, as a user sees it before typing the number (a code sent
        // without it is texted to another number than the one the login then names)
        idleUntil { activity.visible(PhoneInputFragment::class.java)!!.requireView().findViewById<android.widget.TextView>(R.id.phone_input_area)?.text?.isNotEmpty() == true }
        return activity
    }
}

/** Every fragment below this manager, nested ones included. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The visible fragment of [type] in this activity, nested ones included, or null. */
fun <T : Fragment> FragmentActivity.visible(type: Class<T>): T? =
    supportFragmentManager.all().firstOrNull { type.isInstance(it) && it.isVisible }?.let { type.cast(it) }
