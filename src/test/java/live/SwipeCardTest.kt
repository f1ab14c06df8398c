package live

import android.app.Application
import app.session.UserManager
import com.quararo.swipe.SwipeViewModel
import com.quararo.swipe.SwipeViewModel.SwipeIntent
import testing.BackendStandIn
import testing.BackendStandIn.device
import testing.BackendStandIn.idleUntil
import testing.BackendStandIn.post
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The swipe-card page: it loads the cards from the backend stand-in; a dislike is recorded as such, and a like of a
 * member who already liked me comes back as a match.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // until com.zaldanor.app.App is in the build
class SwipeCardTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun dislikeAndMutualLike() {
        val me = device("swiper")
        val admirer = device("admirer")
        post("live/v1/swipe_card/set_like", "target_id=${me.getString("auth_id")}&like_status=like&action=swipe",
            admirer.getString("token"))
        UserManager.setToken(me.getString("token"))
        UserManager.setMemberId(me.getString("auth_id"))

        val page = SwipeViewModel()
        page.onCreate()
        idleUntil { page.listState.value?.loading == false }
        val cards = page.listState.value?.list.orEmpty()
        assertTrue(cards.isNotEmpty())

        page.handleIntent(SwipeIntent.Like(cards.first().id!!, "unlike", "click"))
        idleUntil { page.swipeResult.value != null }
        assertEquals("unlike", page.swipeResult.value?.result)

        page.handleIntent(SwipeIntent.Like(admirer.getString("auth_id"), "like", "swipe"))
        idleUntil { page.swipeResult.value?.result != "unlike" }
        assertEquals("match", page.swipeResult.value?.result)
    }
}
