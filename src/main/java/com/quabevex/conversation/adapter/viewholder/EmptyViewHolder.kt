/*
 * Holds an item view for the conversation adapter without binding any data; it only stores the
 * adapter reference.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.ConversationMessageAdapter

class EmptyViewHolder constructor(itemView: View, val adapter: ConversationMessageAdapter) : RecyclerView.ViewHolder(itemView) { }
