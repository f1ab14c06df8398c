/*
 * Emits wish_info into wishFlow, or null when the content itself is null.
 */
package app.evbero.viewmodel

import com.zaldanor.evbero.data.msg.MsgContent

suspend fun setWishInfoCoroutine(viewModel: EvbeRoViewModel, content: MsgContent?) {
    viewModel.wishFlow.emit(content?.wish_info)
}
