package com.quararo.moment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.moment.MomentModule
import app.session.UserManager
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.ixlazo.R
import com.quararo.moment.data.MomentListItem

/**
 * Moment cards of a feed: author, text, the first picture (or the video's first frame), like and
 * comment counts, follow and message. A card's taps go to [itemAction] as 1 like, 2 comment,
 * 3 more, 4 follow, 6 avatar, 10 message; 11 reports the card as shown.
 */
class MomentListAdapter(
    val context: Context,
    val items: MutableList<MomentListItem>,
    val pageName: String?,
    val pageTitle: String?,
    val noTitle: Boolean,
    val itemAction: (type: Int, item: MomentListItem, position: Int) -> Unit
) : RecyclerView.Adapter<MomentListAdapter.CardHolder>() {

    /** The video cards on screen, which the screen wants played. */
    private val videoItems = ArrayList<MomentListItem>()

    // The view model's list: every change of it redraws the cards.
    private val listCallback =
            object : ObservableList.OnListChangedCallback<ObservableList<MomentListItem>>() {
                override fun onChanged(sender: ObservableList<MomentListItem>?) = notifyDataSetChanged()
                override fun onItemRangeChanged(sender: ObservableList<MomentListItem>?, start: Int, count: Int) = notifyItemRangeChanged(start, count)
                override fun onItemRangeInserted(sender: ObservableList<MomentListItem>?, start: Int, count: Int) = notifyItemRangeInserted(start, count)
                override fun onItemRangeMoved(sender: ObservableList<MomentListItem>?, from: Int, to: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeRemoved(sender: ObservableList<MomentListItem>?, start: Int, count: Int) = notifyItemRangeRemoved(start, count)
            }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (items as? ObservableList<MomentListItem>)?.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (items as? ObservableList<MomentListItem>)?.removeOnListChangedCallback(listCallback)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.requireViewById(R.id.momentCardAvatar)
        val name: TextView = view.requireViewById(R.id.momentCardName)
        val follow: TextView = view.requireViewById(R.id.momentCardFollow)
        val more: ImageView = view.requireViewById(R.id.momentCardMore)
        val content: TextView = view.requireViewById(R.id.momentCardContent)
        val media: ImageView = view.requireViewById(R.id.momentCardMedia)
        val like: TextView = view.requireViewById(R.id.momentCardLike)
        val comment: TextView = view.requireViewById(R.id.momentCardComment)
        val message: TextView = view.requireViewById(R.id.momentCardMessage)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.moment_feed_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        val member = item.member_info
        val isMine = member?.id != null && member.id == UserManager.getUserId()
        holder.name.text = member?.nickname
        ImageLoader.loadAvatar(holder.avatar, member?.avatar, isCircle = true)
        holder.content.text = item.moment_content
        holder.content.visibility = if (item.moment_content.isNullOrEmpty()) View.GONE else View.VISIBLE
        val mediaUrl = item.moment_video?.first_frame ?: item.moment_picture_list?.firstOrNull()?.url
        holder.media.visibility = if (mediaUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!mediaUrl.isNullOrEmpty()) ImageLoader.loadImageUrl(holder.media, mediaUrl)
        holder.like.text = "${if (item.is_liked == true) "♥" else "♡"} ${item.liked_count ?: 0}"
        holder.comment.text = "💬 ${item.comment_count ?: 0}"
        // No follow or message on one's own cards, nor follow once followed.
        holder.follow.visibility = if (isMine || item.is_follow == true) View.GONE else View.VISIBLE
        holder.message.visibility = if (isMine) View.GONE else View.VISIBLE

        holder.like.setOnClickListener(click(1, item, holder))
        holder.comment.setOnClickListener(click(2, item, holder))
        holder.more.setOnClickListener(click(3, item, holder))
        holder.follow.setOnClickListener(click(4, item, holder))
        holder.avatar.setOnClickListener(click(6, item, holder))
        holder.message.setOnClickListener(click(10, item, holder))
        itemAction(11, item, position)
    }

    private fun click(type: Int, item: MomentListItem, holder: CardHolder) = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            // A holder outside a list has no adapter position; the card's place in the list is used then.
            val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: items.indexOf(item)
            if (pos >= 0) itemAction(type, item, pos)
        }
    }

    private fun click(type: Int, item: MomentListItem, position: Int) = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            itemAction(type, item, position)
        }
    }

    /** The screen's video cards on screen; the cards show the video's first frame. */
    fun playVideos(list: List<MomentListItem>) {
        videoItems.clear()
        videoItems.addAll(list)
        MomentModule.getLogger().e("MomentListAdapter", "playVideos :: ${list.size}")
    }

    fun setVideoList(list: List<MomentListItem>) = playVideos(list)

    /** Before a reload from the first page. */
    fun reset() {
        videoItems.clear()
    }

    fun clearData() {
        items.clear()
        videoItems.clear()
    }

    /** A say-hi unlocked a chat; the screen marks the author's cards, which redraw their message button. */
    fun onChatUnlocked() {
        notifyDataSetChanged()
    }
}
