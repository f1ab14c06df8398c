/*
 * Listener that receives batches of IM messages or an error text.
 */
package im.listener

import com.core.im.common.bean.IMMsg

interface ImMessageListener<T> {
    fun onEvent(messages: List<IMMsg<T>>)
    fun onError(message: String)
}
