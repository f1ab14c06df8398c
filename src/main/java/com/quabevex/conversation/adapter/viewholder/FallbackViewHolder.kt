/*
 * Wraps an item view and keeps the conversation adapter reference; it has no binding logic, so the
 * view shows as inflated.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.ConversationMessageAdapter

class FallbackViewHolder(itemView: View,
                         val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) {
}
