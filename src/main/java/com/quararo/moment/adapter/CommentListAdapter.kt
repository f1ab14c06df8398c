/*
 * Binds a list of comments to rows that show the author's avatar and frame, online state, comment
 * text, relative or absolute post time, like state and reply count. Each row can also host a
 * nested list of replies. A single callback receives every tap, tagged with an integer type code.
 * Expansion works by setting the item's hasExpand flag; the row only shows its nested list once it
 * is bound again with that flag set.
 */
package com.quararo.moment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararo.moment.databinding.ProfileListBinding
import app.file.FenraRiaUtil
import app.member.MemberCommonModule
import app.moment.DrawableRes
import app.moment.StringRes
import app.permission.DateFormats
import app.svga.SvgaPlayer
import app.util.DateUtils
import com.core.common.bean.commom.CommentListItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import text.isNullLiteral
import java.util.Date

/**
 * The items list is held by reference, so getItemCount and binding always read its current
 * contents; selectedId is only passed on to each nested reply adapter.
 */
class CommentListAdapter constructor(
    private val context: Context,
    private val items: ArrayList<CommentListItem>,
    private var selectedId: Int?,
    var clickListener: ((type: Int, item: CommentListItem, child: CommentListItem.CommentSecondItem?, position: Int) -> Unit)?
) : RecyclerView.Adapter<CommentListAdapter.ViewHolder>() {

    companion object

    inner class ViewHolder(val binding: ProfileListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentListAdapter.ViewHolder {
        val binding =
            ProfileListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // If the lookup yields null for this position, nothing in the row is rebound.
        ListUtils.getOrNull(items,position)?.let { item ->
            item.member_info?.run {
                // With no dynamic frame URL only the static frame is used; otherwise the animated
                // frame is looked up as a file under svga_res and passed along with the static
                // URL.
                if(avatar_frame?.dynamic_url.isNullOrEmpty()) {
                    binding.avatarView.showAvatarStatesWithUrl(
                        this.avatar, avatar_frame?.static_url, true, 0.9f
                    )
                }else{
                    val path = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.appContext, "svga_res/${avatar_frame?.dynamic_url}")
                    binding.avatarView.showAvatarWithUrl(
                        this.avatar, avatar_frame?.static_url, path, true, 0.9f
                    )
                }
                binding.infoText.text = this.nickname.orEmpty()
                // A missing status becomes an empty string, so it falls into the else branch like
                // any value other than online or busy and hides the indicator.
                when(this.online?.statusValue ?: ""){
                    "online" -> {
                        binding.rootFrame.visibility = View.VISIBLE
                        binding.divider.setBackgroundResource(DrawableRes.status_online)
                    }
                    "busy" -> {
                        binding.rootFrame.visibility = View.VISIBLE
                        binding.divider.setBackgroundResource(DrawableRes.status_busy)
                    }
                    else -> {
                        binding.rootFrame.visibility = View.GONE
                    }
                }
            }
            if (!isNullLiteral(item.comment)) {
                binding.idText.visibility = View.VISIBLE
                binding.idText.text = item.comment
            } else
                binding.idText.visibility = View.GONE
            // comment_created_at is in seconds; a null or non-positive value hides the time text.
            val date = item.comment_created_at ?: 0L
            if (date > 0) {
                binding.moreText.visibility = View.VISIBLE
                // Today's comments get relative text and older ones get a full date with the year.
                val dataStr = if(DateUtils.isToday(DateUtils.secondsToDate(date))) {
                    val nowMillis = System.currentTimeMillis() // ms
                    val dateMillis = date * 1000
                    val diff = nowMillis - dateMillis
                    if (diff < 60 * 60 * 1000) {
                        // Seconds are rounded to the nearest whole second before dividing, e.g.
                        // diff 150000 ms gives 150.5, then 150 s, then 2, so minutes_ago with 2;
                        // results of 0 or 1 both use the one-minute string.
                        val minutes = ((diff / 1000.0 + 0.5).toInt() / 60) % 60
                        if (minutes <= 1) {
                            AppContextHolder.appContext.getString(StringRes.one_minute_ago, 1)
                        } else {
                            AppContextHolder.appContext.getString(StringRes.minutes_ago, minutes)
                        }
                    } else if (diff < 60 * 60 * 1000 * 4) {
                        val hour = (diff / 1000.0 + 0.5).toInt() / (60 * 60)
                        if (hour <= 1) {
                            AppContextHolder.appContext.getString(StringRes.one_hour_ago, 1)
                        } else {
                            AppContextHolder.appContext.getString(StringRes.hours_ago, hour)
                        }
                    } else {
                        // Earlier today but four or more hours ago falls back to month, day and
                        // time without the year.
                        Date(dateMillis).run {
                            DateFormats.formatDate(this, "MM-dd HH:mm")
                        }
                    }
                }else{
                    Date(date * 1000).run {
                        DateFormats.formatDate(this, "yyyy-MM-dd HH:mm")
                    }
                }
                binding.moreText.text = dataStr
            }else{
                binding.moreText.visibility = View.GONE
            }
            if (item.is_liked == true)
                binding.badgeIcon.setImageResource(DrawableRes.ic_liked)
            else
                binding.badgeIcon.setImageResource(DrawableRes.ic_not_liked)
            binding.tagText.text = "${item.liked_count ?: 0}"
            // With no replies both the reply-count text and the nested list are hidden.
            if ((item.reply_count ?: 0) > 0) {
                val childCount = item.reply_count ?: 0
                if (item.hasExpand) { // 已展开
                    binding.nameText.visibility = View.GONE
                    if (!item.second_items.isNullOrEmpty()) {
                        // A new child adapter and layout manager are created on every bind of an
                        // expanded row. The child's type codes are remapped before forwarding with
                        // the parent item: 2 becomes 7, while 6 and 9 pass through; any other code
                        // is dropped.
                        val adapter = CommentSecondListAdapter(
                            context, item, item.second_items, selectedId){ type,child,position ->
                            when(type){
                                2 -> clickListener?.invoke(7, item, child, holder.bindingAdapterPosition)
                                6 -> clickListener?.invoke(6, item, child, holder.bindingAdapterPosition)
                                9 -> clickListener?.invoke(9, item, child, holder.bindingAdapterPosition)
                            }
                        }
                        binding.listView.visibility = View.VISIBLE
                        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        binding.listView.layoutManager = manager
                        binding.listView.adapter = adapter
                    } else {
                        binding.listView.visibility = View.GONE
                    }
                } else { // 合起来
                    binding.nameText.visibility = View.VISIBLE
                    // Picks the plural string above one reply and the singular string otherwise.
                    if (childCount > 1)
                        binding.nameText.text =
                            AppContextHolder.appContext.getString(StringRes.replies_count, childCount)
                    else
                        binding.nameText.text =
                            AppContextHolder.appContext.getString(StringRes.reply_count, childCount)
                    binding.listView.visibility = View.GONE
                }
            } else {
                binding.nameText.visibility = View.GONE
                binding.listView.visibility = View.GONE
            }

            // Every click handler reads bindingAdapterPosition when the tap happens, so it reports
            // the holder's current position rather than the one captured at bind time.
            binding.badgeIcon.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    // Type 1 is reported before the like state is checked, so the animation plays
                    // only if is_liked is still not true at that moment.
                    clickListener?.invoke(1, item,null, holder.bindingAdapterPosition)
                    if (item.is_liked != true) {
                        // The effect view is made visible for the one-shot animation and hidden
                        // again in onPlayEnded.
                        binding.svgaEffect.visibility = View.VISIBLE
                        SvgaPlayer.playSvga(
                            AppContextHolder.appContext,
                            "moment_like.svga",
                            binding.svgaEffect,
                            1,
                            object : SvgaPlayer.PlayCallback {
                                override fun onLoaded(success: Boolean) {

                                }

                                override fun onPlayEnded(success: Boolean) {
                                    binding.svgaEffect.visibility = View.GONE
                                }
                            })
                    }
                }
            })
            binding.nameText.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    // Only the flag is changed here; the row keeps its collapsed layout until it
                    // is bound again.
                    item.hasExpand = true
                    clickListener?.invoke(8, item,null, holder.bindingAdapterPosition)
                }
            })
            binding.root.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    clickListener?.invoke(2, item,null, holder.bindingAdapterPosition)
                }
            })

            // Reports type 6 for the parent comment and then opens the author's detail page, using
            // a null id when member_info is missing.
            binding.avatarView.setOnClickListener(object: NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    clickListener?.invoke(6, item, null, holder.bindingAdapterPosition)
                    MemberCommonModule.jumpToMemberDetail(item.member_info?.id, source = "comment_list")
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
