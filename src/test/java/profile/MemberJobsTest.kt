package profile

import android.app.Application
import android.os.Looper
import app.session.UserManager
import app.storage.AppEnvironment
import app.storage.StorageConfig
import com.core.common.bean.member.response.FollowBean
import com.core.common.utils.AppContextHolder
import member.viewmodel.RequestedMemberViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testing.BackendStandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ConfigStore
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket

/**
 * Rules the member jobs rest on, against the backend stand-in, through the repository and view model the member
 * screens use: following yourself fails without the server's text, and the mine tab loads the member once.
 * (Following and saving an edited profile are tested through their pages: MemberDetailTest, EditProfileTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class MemberJobsTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun signIn(device: String) = BackendStandIn.signIn(device)

    /** Runs the main looper until [done] holds (responses arrive on other threads). */
    private fun await(done: () -> Boolean) {
        BackendStandIn.idleUntil(done)
        assertTrue("timed out", done())
    }

    private fun follow(id: String): Triple<Boolean, String?, FollowBean?> {
        var result: Triple<Boolean, String?, FollowBean?>? = null
        FollowRepository.followMember(id) { ok, error, bean -> result = Triple(ok, error, bean) }
        await { result != null }
        return result!!
    }

    @Test
    fun followingYourselfFailsWithoutTheServerText() {
        val ann = signIn("ann-device")
        val (ok, error, bean) = follow(ann)
        assertFalse(ok)
        // only code 500100 passes the server's text on
        assertNull(error)
        assertNull(bean)
    }

    @Test
    fun mineTabLoadsTheSignedInMemberOnce() {
        val ann = signIn("ann-device")
        val vm = RequestedMemberViewModel()
        vm.onInit()
        await { ConfigStore.getInstance().getBoolean("is_requested_member", false) }
        assertEquals(ann, UserManager.getInstance().getMember()?.id)

        vm.onInit()  // later starts use the stored member
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ann, vm.member.value?.id)
    }
}
