/*
 * Binds the reply rows under one comment. Each row shows the replier's avatar and frame, a name
 * line, online state, reply text, a formatted time, and a like button with its count. The adapter
 * shares two objects with its owner. secondItems is extended in place by requestMoreReplies.
 * commentListItem supplies showExpand and last_id when binding, and both are rewritten after each
 * page loads. Row and avatar taps are reported through itemClickListener with an action code, and
 * like taps go through toggleLike, which updates the item from the server reply and redraws only
 * that row.
 */
package com.quararo.moment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.moment.api.MomentRepository
import com.core.common.bean.commom.CommentListItem
import com.core.common.bean.commom.CommentListItem.CommentSecondItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.quararo.moment.data.MomentLikeRequest
import com.quararo.moment.databinding.ProfileCardBinding
import app.file.FenraRiaUtil
import app.member.MemberCommonModule
import app.moment.DrawableRes
import app.moment.StringRes
import app.svga.SvgaPlayer
import text.isNullLiteral
import app.permission.DateFormats
import app.util.DateUtils
import java.util.Date

/**
 * A null secondItems shows no rows and makes later page loads append nothing. momentId is sent
 * with every like request, and itemClickListener receives an action code, the reply and its
 * adapter position.
 */
class CommentSecondListAdapter(
    private val context: Context,
    val commentListItem: CommentListItem,
    val secondItems: ArrayList<CommentSecondItem>?,
    private var momentId: Int?,
    var itemClickListener: ((Int, CommentSecondItem, Int) -> Unit)?
) : RecyclerView.Adapter<CommentSecondListAdapter.ViewHolder>() {

    companion object {}

    override fun getItemCount(): Int = secondItems?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val secondItem = ListUtils.getOrNull(secondItems, position) ?: return
        val displayItem = ListUtils.getOrNull(secondItems, position)

        // The avatar, name line and status views are set only when member_info is present.
        displayItem?.member_info?.let { memberInfo ->
            if (memberInfo.avatar_frame?.dynamic_url.isNullOrEmpty()) {
                binding.avatarView.showAvatarStatesWithUrl(memberInfo.avatar, memberInfo.avatar_frame?.static_url, true, 0.9f)
            } else {
                // A dynamic frame is resolved to a file named svga_res/ plus the URL value, and
                // that file is passed along with the static frame.
                val svgaName = "svga_res/" + memberInfo.avatar_frame?.dynamic_url
                val svgaFile = FenraRiaUtil.resolveExistingFile(AppContextHolder.appContext(), svgaName)
                binding.avatarView.showAvatarWithUrl(memberInfo.avatar, memberInfo.avatar_frame?.static_url, svgaFile, true, 0.9f)
            }

            // The "name > replied-to name" form is used only when isNullLiteral() is false for
            // reply_nickname and it differs from the member's own nickname; replying to oneself
            // shows just the name.
            if (!secondItem.reply_nickname.isNullLiteral() && memberInfo.nickname != secondItem.reply_nickname) {
                binding.genderText.text = memberInfo.nickname + " > " + secondItem.reply_nickname
            } else {
                binding.genderText.text = memberInfo.nickname.orEmpty()
            }

            val onlineStatus = memberInfo.online?.statusValue
            // online and busy show rootFrame with the matching dot drawn on divider; any other or
            // missing status hides rootFrame.
            when (onlineStatus)
            {
                "online" -> {
                    binding.rootFrame.visibility = View.VISIBLE
                    binding.divider.setBackgroundResource(DrawableRes.onlineDot)
                }

                "busy" -> {
                    binding.rootFrame.visibility = View.VISIBLE
                    binding.divider.setBackgroundResource(DrawableRes.busyDot)
                }

                else -> {
                    binding.rootFrame.visibility = View.GONE
                }
            }
        }

        if (!secondItem.comment.isNullLiteral()) {
            binding.idText.visibility = View.VISIBLE
            binding.idText.text = secondItem.comment
        } else {
            binding.idText.visibility = View.GONE
        }

        // comment_created_at is in seconds; today's comments show a relative time within four hours
        val createSeconds = secondItem.comment_created_at ?: 0L
        if (createSeconds > 0) {
            binding.descText.visibility = View.VISIBLE
            // Times from before today use the full yyyy-MM-dd HH:mm form, and today's times at
            // least four hours old use MM-dd HH:mm.
            val displayTime = if (DateUtils.isToday(DateUtils.secondsToDate(createSeconds))) {
                val nowMillis = System.currentTimeMillis()
                val createMillis = createSeconds * 1000
                val diffMillis = nowMillis - createMillis
                when {
                    diffMillis < 3600000L -> {
                        // The difference is rounded to the nearest second, then cut to whole
                        // minutes: 125,400 ms gives 125 s and 2 minutes. One minute or less shows
                        // the singular text, and so does a timestamp slightly in the future,
                        // because -5,000 ms gives 0.
                        val diffMinutes = (diffMillis / 1000.0 + 0.5).toInt() / 60 % 60
                        if (diffMinutes <= 1) AppContextHolder.appContext().getString(StringRes.minuteAgo, 1) else AppContextHolder.appContext().getString(StringRes.minutesAgo, diffMinutes)
                    }
                    diffMillis < 14400000L -> {
                        // The same rounding gives whole hours: 2 h 10 m gives 2, while 1 h 59 m
                        // gives 1 and uses the singular text.
                        val diffHours = (diffMillis / 1000.0 + 0.5).toInt() / (60 * 60)
                        if (diffHours <= 1) AppContextHolder.appContext().getString(StringRes.hourAgo, 1) else AppContextHolder.appContext().getString(StringRes.hoursAgo, diffHours)
                    }
                    else -> DateFormats.formatDate(Date(createMillis), "MM-dd HH:mm")
                }
            } else {
                DateFormats.formatDate(Date(createSeconds * 1000), "yyyy-MM-dd HH:mm")
            }
            binding.descText.text = displayTime
        } else {
            binding.descText.visibility = View.GONE
        }

        // A null is_liked binds as not liked, and a null liked_count shows 0.
        if (secondItem.is_liked == true) {
            binding.levelIcon.setImageResource(DrawableRes.icLiked)
        } else {
            binding.levelIcon.setImageResource(DrawableRes.icLike)
        }
        binding.followText.text = secondItem.liked_count?.toString() ?: "0"

        // The load-more control appears only on the last row, and only while
        // commentListItem.showExpand is set.
        if (commentListItem.showExpand && position == (secondItems?.size ?: 0) - 1) {
            binding.nameText.visibility = View.VISIBLE
        } else {
            binding.nameText.visibility = View.GONE
        }

        binding.nameText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                requestMoreReplies()
            }
        })

        binding.levelIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // is_liked is checked right after toggleLike is called, so the animation plays
                // only if the item is not marked liked at that moment; the effect view is hidden
                // again when playback ends.
                toggleLike(secondItem, holder.bindingAdapterPosition)

                if (secondItem.is_liked != true) {
                    binding.svgaEffect.visibility = View.VISIBLE
                    SvgaPlayer.playSvga(
                        AppContextHolder.appContext(),
                        "moment_like.svga",
                        binding.svgaEffect,
                        1,
                        object : SvgaPlayer.PlayCallback {
                            override fun onLoaded(success: Boolean) {
                            }

                            override fun onPlayEnded(success: Boolean) {
                                binding.svgaEffect.visibility = View.GONE
                            }
                        }
                    )
                }
            }
        })

        // Action code 2: the reply item itself was clicked
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.invoke(2, secondItem, holder.bindingAdapterPosition)
            }
        })

        // Action code 6: the avatar was clicked
        binding.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.invoke(6, secondItem, holder.bindingAdapterPosition)
                // Besides reporting code 6, an avatar tap opens the replier's profile with source
                // comment_list.
                MemberCommonModule.jumpToMemberDetail(secondItem.member_info?.id, source = "comment_list")
            }
        })
    }

    inner class ViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    private fun requestMoreReplies() {
        /**
         * Fetches the next page of this comment's replies from last_id. On failure or a null
         * response nothing changes.
         */
        MomentRepository.getCommentList(commentListItem.comment_id, commentListItem.last_id) { success, response ->
            if (success && response != null) {
                // The expand control stays only when the server reports is_over as false; a null
                // is_over hides it.
                commentListItem.showExpand = response.is_over == false
                commentListItem.last_id = response.last_id
                // New replies are appended to the shared list, then every row is rebound so the
                // expand control moves to the new last row.
                response.second_items?.let { secondItems?.addAll(it) }
                notifyDataSetChanged()
            }
        }
    }

    private fun toggleLike(item: CommentSecondItem, position: Int) {
        val requestParam = MomentLikeRequest()
        requestParam.moment_id = momentId
        requestParam.comment_id = item.comment_id
        // Requests the opposite of the current state, and a null is_liked counts as not liked.
        requestParam.is_like = !(item.is_liked == true)

        MomentRepository.likeMoment(requestParam) { success, response ->
            if (success) {
                // On success the item takes the server's like state and count. A null response
                // clears both, so the row binds as not liked with count 0 when position is
                // redrawn.
                item.is_liked = response?.is_liked
                item.liked_count = response?.liked_count
                notifyItemChanged(position)
            }
        }
    }
}
