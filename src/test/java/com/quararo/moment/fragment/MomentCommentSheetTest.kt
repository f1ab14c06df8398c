package com.quararo.moment.fragment

import android.app.Application
import android.widget.TextView
import com.ixlazo.R
import com.quararo.moment.adapter.CommentListAdapter
import com.quararo.moment.dialog.MomentCommentDialog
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
 * The comment sheet of a feed card (MomentCommentDialog, opened by the card's comment button): it lists the comments
 * the moment has on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentCommentSheetTest {

    @Before
    fun setUp() = BackendStandIn.start()

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun theCardsCommentSheetListsTheMomentsComments() {
        // another member posts a moment, a third one comments on it
        val momentId = MomentTestKit.commentedMoment("sheet", "Harbour", "Lovely")

        val (activity, _, card) = MomentTestKit.feedCard(momentId)
        card.requireViewById<TextView>(R.id.momentCardComment).performClick()

        idleUntil { activity.supportFragmentManager.fragments.any { it is MomentCommentDialog } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MomentCommentDialog>().single()
        idleUntil { (sheet.adapter?.itemCount ?: 0) > 0 }
        val list = MomentTestKit.lists(sheet.requireView()).first { it.adapter is CommentListAdapter }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(true, MomentTestKit.rowTexts(list).contains("Lovely"))
    }
}
