package live

import android.app.Application
import app.moment.notification.MomentCommentViewModel
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * The comment sheet of a moment: a comment sent from the sheet is stored by the backend stand-in and shown first in
 * the sheet's list; an empty comment is refused and nothing is added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class MomentCommentTest {

    private var momentId = 0

    @Before
    fun setUp() {
        BackendStandIn.start()
        // another member posts a moment from their phone (plain HTTP)
        val author = BackendStandIn.device("author")
        momentId = post("v1/member_moment/publish_v2?content=" + URLEncoder.encode("Sunny day", "UTF-8"), "",
            author.getString("token")).getJSONObject("data").getInt("moment_id")
        BackendStandIn.signIn("reader")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun sentCommentIsStoredAndShownFirst() {
        val sheet = MomentCommentViewModel()
        sheet.momentId = momentId
        sheet.sendComment("Lovely!")
        idleUntil { sheet.commentSent.value == true }

        assertEquals(true, sheet.commentSent.value)
        assertEquals("Lovely!", sheet.comments.firstOrNull()?.comment)
        assertEquals(true, sheet.hasComments.value)
        assertEquals(false, sheet.loading().value)
    }

    @Test
    fun emptyCommentIsRefused() {
        val sheet = MomentCommentViewModel()
        sheet.momentId = momentId
        sheet.sendComment("")
        idleUntil { sheet.loading().value == false }

        assertEquals(false, sheet.loading().value)
        assertNull(sheet.commentSent.value)
        assertTrue(sheet.comments.isEmpty())
    }
}
