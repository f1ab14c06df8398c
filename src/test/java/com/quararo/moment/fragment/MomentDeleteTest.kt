/*
 * A Robolectric test that signs in a member through MomentTestKit, publishes a moment with that
 * token and opens its card in the feed. The card's more button, the sheet's first button and the
 * confirmation's positive button delete the moment. The test then waits for the backend's list of
 * the member's moments to empty and for the feed's adapter to drop the moment.
 */
package com.quararo.moment.fragment

import android.app.Application
import android.widget.Button
import android.widget.ImageView
import com.ixlazo.R
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.moment.dialog.BottomSelectDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil

/**
 * Deleting one's own moment from the feed: the card's "more" sheet offers delete, and after the confirmation the backend
 * no longer has the moment and the card leaves the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentDeleteTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun deletingOwnMomentFromItsCardRemovesIt() {
        val token = MomentTestKit.signIn("moment-deleter")
        val momentId = MomentTestKit.publish(token, "Oops")
        // Asks the backend anew on each call, so the waits below see the deletion once the server
        // has it.
        fun mine() = MomentTestKit.ownMoments(token).length()

        val (activity, feed, card) = MomentTestKit.feedCard(momentId)
        // The adapter is kept before deleting, so the check reads the list the feed showed the
        // card in.
        val adapter = feed.adapter!!
        card.requireViewById<ImageView>(R.id.momentCardMore).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is BottomSelectDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSelectDialog>().single()
        val delete = sheet.requireView().requireViewById<Button>(R.id.button1)
        // The label is checked before the click, so a sheet whose first button is another action
        // fails here instead of running it.
        assertEquals(activity.getString(R.string.deleteOption), delete.text.toString())
        delete.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is ConfirmQuitDialog } }
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
            .requireView().requireViewById<android.view.View>(R.id.tvPositive).performClick()

        idleUntil { mine() == 0 }
        assertEquals(0, mine())
        idleUntil { adapter.items.none { it.moment_id == momentId } }
        assertEquals(false, adapter.items.any { it.moment_id == momentId })
    }
}
