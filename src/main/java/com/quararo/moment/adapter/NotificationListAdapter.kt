/*
 * Binds one row of the moment notification list from a NotificationListItem and wires up its taps.
 * onBindItem sets the read or unread look, the sender's online status, the content line, a
 * relative or absolute time, and a preview of the moment. It then shows a different set of action
 * views for like, comment and system notifications. Every tap is guarded by NoDoubleClickListener.
 * Like, reply and video call report back to the host through onItemClick with codes 1, 2 and 3,
 * while the avatar, chat and row taps navigate directly.
 */
package com.quararo.moment.adapter

import ui.adapter.ItemsAdapter
import app.analytics.EventTracker
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableArrayList
import com.quararo.moment.databinding.BaseCardBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ToastUtils
import com.quararo.moment.data.NotificationListItem
import app.util.ScreenUtils
import app.permission.DateFormats
import app.image.ImageLoader
import app.member.MemberCommonModule
import app.moment.DrawableRes
import app.moment.LayoutIds
import app.moment.StringRes
import router.Router
import app.svga.SvgaPlayer
import text.isNullLiteral
import app.session.UserManager
import app.util.ContextUtils
import app.util.DateUtils
import app.util.dpToPx
import java.util.Date

/**
 * onItemClick may be null; then like, reply and video-call taps still do their local work
 * (analytics, like animation) but nothing reaches the host.
 */
class NotificationListAdapter(context: Context,
                              list: ObservableArrayList<NotificationListItem>,
                              val onItemClick: ((itemType: Int, item: NotificationListItem, position: Int) -> Unit)?) : ItemsAdapter<NotificationListItem, BaseCardBinding>(context, list) {
    override fun getLayoutRes(position: Int) = LayoutIds.item_notification_list

    /**
     * The id is derived from the item's hashCode, so items that hash equal share an id, and an
     * item whose hash changes is treated as a different row.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindItem(binding: BaseCardBinding, item: NotificationListItem, position: Int, isPartial: Boolean) {
        val realName = item.from_member_info
        // is_read is nullable; null counts as unread and gets the tinted background and visible
        // bottom divider.
        if (item.is_read == true) {
            //已读
            binding.containerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.bottomDivider.visibility = View.GONE
        } else {
            //未读
            binding.containerLayout.setBackgroundColor(Color.parseColor("#FFFBED"))
            binding.bottomDivider.visibility = View.VISIBLE
        }
        // 初始化状态显示 (在线/忙碌)
        realName?.let {
            val statusValue = it.online?.statusValue
            when (statusValue) {
                "online" -> {
                    binding.descText.visibility = View.VISIBLE
                    binding.descText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_status_online, 0, 0, 0)
                }

                "busy" -> {
                    binding.descText.visibility = View.VISIBLE
                    binding.descText.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.ic_status_busy, 0, 0, 0)
                }

                else -> {
                    binding.descText.visibility = View.GONE
                }
            }
        } ?: kotlin.run {
            binding.descText.visibility = View.GONE
        }

        // Hidden when isNullLiteral matches the content, so the row does not show the raw value.
        if (!item.content.isNullLiteral()) {
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.text = item.content
        } else {
            binding.timeText.visibility = View.GONE
        }

        item.created_at?.let {
            binding.extraText.visibility = View.VISIBLE
            val nowDate = DateUtils.secondsToDate(it)
            // created_at is in seconds, hence the times 1000 before comparing with or building
            // millisecond times.
            val timeText = if (DateUtils.isToday(nowDate)) {
                //今天：1小时内显示分钟，4小时内显示小时，否则显示 MM-dd HH:mm
                val diff = System.currentTimeMillis() - it * 1000
                // diff is the elapsed time in milliseconds; a future created_at gives a negative
                // diff and lands in this branch as 1 minute ago.
                if (diff < 60 * 60 * 1000) {
                    //小于1小时，显示xx分钟前
                    val minutes = ((diff / 1000.0 + 0.5).toInt() / 60) % 60
                    if (minutes <= 1)//显示1分钟前
                        AppContextHolder.context.getString(StringRes.minute_ago, 1)
                    else
                        AppContextHolder.context.getString(StringRes.minutes_ago, minutes)
                } else if (diff < 4 * 3600 * 1000) {
                    //小于4小时，显示xx小时前
                    val hours = ((diff / 1000.0 + 0.5).toInt() / 3600)
                    // e.g. diff 9000000 gives 9000 s, so 2 hours ago; anything under 2 hours shows
                    // as 1 hour ago.
                    if (hours <= 1)//显示1小时前
                        AppContextHolder.context.getString(StringRes.hour_ago, 1)
                    else
                        AppContextHolder.context.getString(StringRes.hours_ago, hours)
                } else {
                    //显示 MM-dd HH:mm
                    DateFormats.formatDate(
                        Date(it * 1000),
                        "MM-dd HH:mm"
                    )
                }
            } else {//显示 yyyy-MM-dd HH：mm
                // Any earlier day, including yesterday, gets the full date with year.
                DateFormats.formatDate(
                    Date(it * 1000),
                    "yyyy-MM-dd HH:mm"
                )
            }
            binding.extraText.text = timeText
        } ?: kotlin.run {
            binding.extraText.visibility = View.GONE
        }

        item.moment_info?.let {
            // A null or empty picture list counts as having no pictures.
            val hasPictures = !it.moment_picture_list.isNullOrEmpty()
            if (hasPictures) {
                binding.thumbImage.visibility = View.VISIBLE
                binding.arrowImage.visibility = View.GONE
                binding.priceText.visibility = View.GONE
                // Pictures win over video; only the first picture is shown as the thumbnail.
                ImageLoader.loadUrlAnimated(
                    binding.thumbImage,
                    it.moment_picture_list!![0].url
                )
            } else if (it.moment_video != null) {
                //视频动态
                val videoUrl = if (it.moment_video?.url.isNullLiteral()) {
                    // If isNullLiteral matches, the url is passed on unchanged; otherwise a
                    // snapshot query is appended so the loader receives a still frame as the
                    // cover.
                    it.moment_video?.url
                } else
                    //截取第1秒作为封面
                    "${it.moment_video?.url}?x-oss-process=video/snapshot,t_1000,f_jpg,ar_auto,m_fast"
                binding.thumbImage.visibility = View.VISIBLE
                // The arrow overlay is shown only for video moments.
                binding.arrowImage.visibility = View.VISIBLE
                binding.priceText.visibility = View.GONE
                ImageLoader.loadUrlAnimated(binding.thumbImage, videoUrl)
            } else {
                //只显示文本动态
                binding.thumbImage.visibility = View.GONE
                binding.arrowImage.visibility = View.GONE
                // With no media, the moment's text stands in for the thumbnail.
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = it.moment_content
            }
        } ?: kotlin.run {
            // No moment info hides all three preview views.
            binding.thumbImage.visibility = View.GONE
            binding.arrowImage.visibility = View.GONE
            binding.priceText.visibility = View.GONE
        }

        val screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.context)
        // Reserves 130 dp for the fixed-width parts of the row; e.g. a 1080 px screen at 3x
        // density leaves 1080 - 390 = 690 px for each action label.
        val reservedWidth = 64.dpToPx() + 32.dpToPx() + 10.dpToPx() + 24.dpToPx()
        val maxWidth = screenWidth - reservedWidth
        binding.tagText.maxWidth = maxWidth
        binding.actionText.maxWidth = maxWidth
        binding.statusText.maxWidth = maxWidth
        binding.nameText.maxWidth = maxWidth

        // Only these three types set the action views; any other type leaves them as the previous
        // binding of this recycled view left them.
        when (item.notification_type) {
            "like" -> {
                binding.tagText.visibility = View.GONE
                binding.actionText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.nameText.visibility = View.VISIBLE

                // A null nickname is shown as an empty string.
                binding.countText.text = realName?.nickname ?: ""
                // Like and comment rows show the sender's avatar and nickname; only comment rows
                // show the like and reply actions.
                ImageLoader.loadUrlAnimated(binding.coverImage, realName?.avatar)
                binding.frameContainer.visibility = View.VISIBLE
                binding.topDivider.setBackgroundResource(DrawableRes.bg_notification_like)
                binding.playIcon.setImageResource(DrawableRes.ic_notification_like)
            }

            "comment" -> {
                binding.tagText.visibility = View.VISIBLE
                binding.actionText.visibility = View.VISIBLE
                binding.statusText.visibility = View.VISIBLE
                binding.nameText.visibility = View.VISIBLE

                binding.countText.text = realName?.nickname ?: ""
                ImageLoader.loadUrlAnimated(binding.coverImage, realName?.avatar)
                binding.frameContainer.visibility = View.VISIBLE
                binding.topDivider.setBackgroundResource(DrawableRes.bg_notification_comment)
                binding.playIcon.setImageResource(DrawableRes.ic_notification_comment)
            }

            "system_notification" -> {
                binding.tagText.visibility = View.GONE
                binding.actionText.visibility = View.GONE
                binding.statusText.visibility = View.GONE
                binding.nameText.visibility = View.GONE

                // System notifications use a fixed title and icon, hide every action view and the
                // badge frame.
                binding.countText.text = AppContextHolder.context.getString(StringRes.system_notification)
                binding.coverImage.setImageResource(DrawableRes.ic_system_notification)
                binding.frameContainer.visibility = View.GONE
            }
        }

        // Applied after the type branch so visitor mode overrides whatever the type chose for the
        // video-call view.
        if (AppContextHolder.isVisitorMode())
            binding.nameText.visibility = View.GONE

        // null is_liked is treated as not liked.
        if (item.is_liked == true) {
            SpannableUtils.setLeftDrawable(binding.tagText, DrawableRes.ic_liked)
        } else {
            SpannableUtils.setLeftDrawable(binding.tagText, DrawableRes.ic_like)
        }

        binding.coverImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                MemberCommonModule.jumpToMemberDetail(
                    realName?.id,
                    source = "moment_list"
                )
            }
        })

        binding.tagText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The callback runs first; the analytics and animation below read is_liked
                // afterwards, so they see whatever value the callback leaves.
                onItemClick?.invoke(1, item, position)
                if (item.is_liked == true) {
                    EventTracker.trackAppClick(
                        "moments_notification_page", "动态互动通知页", "cancel_thumb_up", "取消点赞"
                    )
                } else {
                    EventTracker.trackAppClick(
                        "moments_notification_page", "动态互动通知页", "thumb_up", "点赞"
                    )
                    // The like animation is made visible only for the duration of playback and
                    // hidden again when it ends.
                    binding.svgaImage.visibility = View.VISIBLE
                    SvgaPlayer.playSvga(
                        AppContextHolder.context,
                        "moment_like.svga",
                        binding.svgaImage,
                        1,
                        object : SvgaPlayer.PlayCallback {
                            override fun onLoaded(isLoaded: Boolean) {
                            }

                            override fun onPlayEnded(isEnded: Boolean) {
                                binding.svgaImage.visibility = View.GONE
                            }
                        })
                }
            }
        })

        binding.actionText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(2, item, position)
                EventTracker.trackAppClick(
                    "moments_notification_page", "动态互动通知页", "reply", "回复"
                )
            }
        })

        binding.statusText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The conversation id is built from the current member's id and the sender's id,
                // so both must be known for the chat route to find the conversation.
                val uid = UserManager.getInstance().getCurrentMember().id
                Router.build("/msg/conversation_detail").withParam("conversation_id", ContextUtils.getConversationId(
                    uid,
                    realName?.id
                )).withParam("chat_source", "MomentNotification").navigate()
                EventTracker.trackAppClick(
                    "moments_notification_page", "动态互动通知页", "chat", "聊天"
                )
            }
        })

        binding.nameText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Code 3 is the video-call request; the host decides how to start it.
                onItemClick?.invoke(3, item, position)
                EventTracker.trackAppClick(
                    "moments_notification_page", "动态互动通知页", "video_call", "发起视频"
                )

            }
        })

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Only moments with status 1 or 3 open the detail page, by moment_id; any other
                // status, or a missing moment, shows the unavailable toast.
                item.moment_info?.let {
                    // 只有状态为 1 或 3 的动态可以打开详情，其余弹出提示
                    if (item.moment_info?.status == 1 || item.moment_info?.status == 3) {
                        Router.navigate("/moment/detail") {
                            withParam("moment_id", item.moment_id)
                        }
                    } else {
                        ToastUtils.showTextToastDefault(AppContextHolder.context.getString(StringRes.moment_unavailable))
                    }
                } ?: kotlin.run {
                    ToastUtils.showTextToastDefault(AppContextHolder.context.getString(StringRes.moment_unavailable))
                }
            }
        })
    }

    companion object
}
