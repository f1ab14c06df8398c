package com.quabevex.conversation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lifecycle.AppContext
import app.media.FragmentBackHelper
import app.msg.gift.GiftEffectManager
import com.core.common.utils.AppContextHolder
import com.garsavo.msg.bean.MsgBeanImpl

/*
 * The chat screen's names for the app's helpers: the app context, leaving the page, and the chat's
 * gift panel and gift effects (GiftEffectManager).
 */
internal fun AppContext.get(): Context = application ?: AppContextHolder.getContext()

internal fun FragmentBackHelper.canGoBack(fragment: Fragment): Boolean = isOperationalState(fragment)

internal fun FragmentBackHelper.goBack(fragment: Fragment) {
    safePopBack(fragment)
}

/** The chat's gift panel as the back key sees it: showing while its fragment is visible. */
internal class ChatGiftPanel(private val fragmentManager: FragmentManager) {
    // the tag GiftPanelController adds the panel fragment under
    private val panel get() = fragmentManager.findFragmentByTag("conversation_gift_room_panel")

    val isShowing: Boolean get() = panel?.isVisible == true

    fun hide() {
        panel?.let { fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
    }

    fun getGiftDialog(): ChatGiftPanel = this
}

internal fun GiftEffectManager.getGiftPanel(): ChatGiftPanel = ChatGiftPanel(fragmentManager)

internal fun GiftEffectManager.showGiftPanel() = openGiftPanel()

internal fun GiftEffectManager.onConsumeMessages(messages: ArrayList<MsgBeanImpl>) = playEffects(messages)
