package com.core.uikit.emoji.view

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.emoji.EmojiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.BackendStandIn
import testing.Conversations

/**
 * The chat's emoji panel (UiKitEmojiView in ConversationFragment): the emoji button opens it under the lifted input
 * bar, and a tapped emoji of its built-in grid (before the emoji pack is downloaded) goes into the input as its code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xhdpi") // until com.zaldanor.app.App is in the build; a phone's screen
class ChatEmojiPanelTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        // the emoji list is one per process: an earlier test's login left its downloaded pack; none, as before a first login
        EmojiManager.setEmojiList(null)
    }

    @After
    fun tearDown() = Conversations.stop()

    private fun cells(v: View): List<ImageView> = when {
        v is ImageView && v.contentDescription != null && v.isClickable -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The chat [to] (on this phone) has with [from], who wrote "hi", its emoji panel opened. */
    private fun emojiPanel(from: String, to: String) =
        Conversations.open(Conversations.received(from, to, "hi").conversationId).second.binding!!.also {
            it.flEmoji.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun anEmojiTappedInThePanelGoesIntoTheInput() {
        val binding = emojiPanel("emoji-ann", "emoji-bob")
        assertEquals(View.VISIBLE, binding.layoutEmoji.visibility)
        // the panel shows whole at the screen's bottom, the input bar lifted right above it
        val bar = binding.layoutInputBar
        assertEquals(binding.root.height, binding.layoutEmoji.bottom)
        assertEquals(binding.layoutEmoji.top.toFloat(), bar.bottom + bar.translationY)
        val first = cells(binding.layoutEmoji).first()
        first.performClick()
        assertEquals(first.contentDescription.toString(), binding.etInput.text.toString())
    }

    @Test
    fun anEmojiTappedWithTheCursorInsideTheTextGoesThereAndTheCursorStaysAfterIt() {
        val binding = emojiPanel("emoji-cat", "emoji-dan")
        binding.etInput.setText("hi!")
        binding.etInput.setSelection(2)
        val first = cells(binding.layoutEmoji).first()
        first.performClick()
        val code = first.contentDescription.toString()
        assertEquals("hi$code!", binding.etInput.text.toString())
        assertEquals(2 + code.length, binding.etInput.selectionStart)
    }
}
