package com.quabevex.conversation.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.message.ConversationViewModel
import com.core.common.utils.AppContextHolder
import com.quabevex.conversation.viewmodel.ConversationUIBean

/**
 * Conversation rows of the messages tab (page 1), the friends tab (2) and the in-room sheet (4).
 * The rows are FriendsAdapter's (normal and special view types); this adapter holds the list the
 * screens edit in place and refreshes a row that FriendsAdapter changes (a tapped row's unread count).
 */
class ConversationAdapter(
    context: Context?,
    private val viewModel: ConversationViewModel?,
    val pageType: Int,
    val title: String? = "",
    val titleCN: String? = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var conversations: MutableList<ConversationUIBean> = mutableListOf()

    private val rows = FriendsAdapter(context ?: AppContextHolder.getContext())

    init {
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }
        })
    }

    override fun getItemCount(): Int = conversations.size

    override fun getItemId(position: Int): Long = conversations[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int = conversations[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        rows.items = conversations
        rows.onBindViewHolder(holder, position)
    }
}
