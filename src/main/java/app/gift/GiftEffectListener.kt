/*
 * Callback contract that renders a gift effect from a custom message.
 */
package app.gift

import com.quararo.common.data.bean.IMCustomMessage

interface GiftEffectListener {
    fun showEffect(message: IMCustomMessage?)
}
