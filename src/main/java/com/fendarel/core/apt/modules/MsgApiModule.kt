/*
 * Registers the messaging screens: six fragment-typed routes covering a message dialog, coin
 * transfer, call records, customer service, say-hello and conversation detail, plus one injection
 * entry for CoinTransferDialog; no consumers are added.
 */
package com.fendarel.core.apt.modules

import androidx.annotation.Keep
import app.module.Module
import com.quabevex.conversation.CallRecordFragment
import com.quabevex.conversation.ConversationFragment
import com.quabevex.conversation.CustomerServiceConversationUI
import com.quabevex.conversation.SayHelloConversationFragment
import com.quabevex.conversation.dialog.CoinTransferDialog
import com.quabevex.conversation.dialog.CoinTransferDialogInjection
import com.quabevex.conversation.dialog.NorviTraMessageDialog
import route.RouteType
import meta.InjectionEntry
import meta.ModuleMeta
import meta.RouteDestination

@Keep
public class MsgApiModule : Module {
  override public fun getMeta(): ModuleMeta {
    val meta = ModuleMeta()
    meta.priority = -1

    // This key has a different prefix from the five /msg routes beside it.
    meta.routes.put("/message/dialog",
        RouteDestination("/message/dialog", RouteType.FRAGMENT, NorviTraMessageDialog::class.java))
    meta.routes.put("/msg/coin_transfer",
        RouteDestination("/msg/coin_transfer", RouteType.FRAGMENT, CoinTransferDialog::class.java))
    meta.routes.put("/msg/conversation/call_record",
        RouteDestination("/msg/conversation/call_record", RouteType.FRAGMENT, CallRecordFragment::class.java))
    // CustomerServiceConversationUI is registered under RouteType.FRAGMENT like the rest.
    meta.routes.put("/msg/conversation/customer_server",
        RouteDestination("/msg/conversation/customer_server", RouteType.FRAGMENT,
        CustomerServiceConversationUI::class.java))
    meta.routes.put("/msg/conversation/say_hello",
        RouteDestination("/msg/conversation/say_hello", RouteType.FRAGMENT,
        SayHelloConversationFragment::class.java))
    // conversation_detail is a sibling of /msg/conversation rather than a child path, so the two
    // share no segment beyond /msg.
    meta.routes.put("/msg/conversation_detail",
        RouteDestination("/msg/conversation_detail", RouteType.FRAGMENT,
        ConversationFragment::class.java))
    // Only CoinTransferDialog gets an injection entry, and its key must equal that class's fully
    // qualified name.
    meta.injections.put("com.quabevex.conversation.dialog.CoinTransferDialog",
        InjectionEntry(CoinTransferDialog::class.java, CoinTransferDialogInjection::class.java))
    return meta
  }
}
