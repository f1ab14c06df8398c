/*
 * Declares the callback that receives a message list for gift effects.
 */
package app.msg.gift

import com.garsavo.msg.bean.MsgBeanImpl

interface GiftEffectListener {
    fun showEffects(messages: ArrayList<MsgBeanImpl>?)
}
