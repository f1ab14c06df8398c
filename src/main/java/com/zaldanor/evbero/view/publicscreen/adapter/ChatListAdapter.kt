/*
 * Renders a room's chat feed in a RecyclerView, turning each NorviTraChatMsgBean into one of
 * eleven holder kinds. getItemViewType maps meta_type to a number, using small_mete_type as well
 * for common_tips. onCreateViewHolder inflates the layout and holder for that number, and
 * onBindViewHolder dispatches on the holder's class to a bind method that builds spans, loads
 * images and wires clicks. Every tap, and the first bind of each unread message, is reported
 * through the single clickListener as (code, position, payload), and the caller decides what each
 * code means. The adapter appends to the caller's own list, flips isRead during binding, and keeps
 * diceRolledPositions to remember which dice rolls have finished animating.
 */
package com.zaldanor.evbero.view.publicscreen.adapter

import app.session.UserManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.common.utils.SpannableUtils
import com.zaldanor.evbero.data.bean.NorviTraChatMsgBean
import com.zaldanor.evbero.databinding.AvatarTitleBinding
import com.zaldanor.evbero.databinding.CardBinding
import com.zaldanor.evbero.databinding.GiftTextBinding
import com.zaldanor.evbero.databinding.HeaderBinding
import com.zaldanor.evbero.databinding.ItemProfileBinding
import com.zaldanor.evbero.databinding.ItemTextBinding
import com.zaldanor.evbero.databinding.MarqueeItemBinding
import com.zaldanor.evbero.databinding.SvgAvatarBinding
import com.zaldanor.evbero.databinding.TextItemBinding
import app.image.ImageLoader
import app.resource.EvbeRoManager
import evbero.R
import app.spans.DebouncedClickableSpan
import text.isNullLiteral
import taskqueue.MainThread
import app.ui.TextHighlighter
import app.util.dpToPx

/**
 * Takes the context used for inflation, drawable lookups and image loads, the message list and a
 * nullable callback. A null list makes getItemCount return 0, so nothing is bound. A null callback
 * means every click and read event is dropped by the safe calls.
 */
class ChatListAdapter(
    context: Context,
    messages: MutableList<NorviTraChatMsgBean>?,
    clickListener: ((Int, Int, Any?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    var context: Context
    /**
     * Held by reference, not copied, so addMessage appends to the very list the caller passed in
     * and binding sets isRead on its elements. Assigning a new list here notifies nothing;
     * RecyclerView only learns of it when the caller issues a notify call.
     */
    var messages: MutableList<NorviTraChatMsgBean>?
    var clickListener: ((Int, Int, Any?) -> Unit)?

    private val diceRolledPositions = ArrayList<Int>()


    init {
        this.context = context
        this.messages = messages
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return this.messages?.size ?: 0
    }

    /**
     * The codes returned here must match the branches of onCreateViewHolder. A null bean or an
     * unknown meta_type falls back to 1, a plain chat row. For example, meta_type "common_tips"
     * with small_mete_type "wish_done" yields 4 and is bound by bindAdminTips, while the same
     * meta_type with "lucky_gift_award" yields 10.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = messages?.get(position)
        val metaType = bean?.meta_type
        return when (metaType) {
            "tips" -> 0 // 通知
            "text" -> 1 // 文字消息
            "enter_room" -> 2 // 进出房间
            "send_gift" -> 3 // 礼物消息
            "common_tips", "barrage_week_box" -> {
                // 活动奖励状态显示模板
                if (bean?.small_mete_type == "game_reward_msg" || bean?.small_mete_type == "lucky_gift_award" || bean?.meta_type == "barrage_week_box"
                ) {
                    // Type 10 inflates item_game_reward and goes through bindGameReward.
                    // barrage_week_box always lands here, whatever its small type.
                    10
                } else {
                    // Type 4 becomes a ChatTextHolder, and bindAdminTips then styles it by
                    // small_mete_type.
                    4 // 集字消息模板
                }
            }

            "follow" -> 5 // 关注
            "couple_msg" -> 6 // 情侣
            "dice" -> 7 // 骰子
            "truth_or_dare" -> 8 // 真心话
            "survival_wheel" -> 9 // 生存轮盘赌
            else -> 1 // 文字消息
        }
    }


    /**
     * Stamps the arrival time and marks the message unread before appending. Its first bind will
     * therefore fire callback code 6, and getUnreadCount counts it until then. The insert is
     * announced at the new size minus one: a list of 4 grows to 5 and position 4 is reported.
     */
    fun addMessage(msgBean: NorviTraChatMsgBean) {
        msgBean.addTimeStamp = System.currentTimeMillis()
        msgBean.isRead = false
        messages?.add(msgBean)
        notifyItemInserted(itemCount - 1)
    }

    /** 管理员通知/聊天消息/全屏特效消息  */
    inner class ChatTextHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Holder for survival_wheel rows (type 9), inflated from item_survival_wheel and filled by
     * bindDiamondMessage.
     */
    inner class WheelHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 集字消息  */
    inner class GameRewardHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 普通聊天消息  */
    inner class ChatHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 送礼消息  */
    inner class GiftHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 进房间  */
    inner class JoinRoomHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 关注  */
    inner class FollowHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 通知  */
    inner class TipsHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 情侣  */
    inner class CoupleHolder(view: View) : RecyclerView.ViewHolder(view)

    /** 骰子  */
    inner class DiceHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Created for view type 8, which getItemViewType gives to truth_or_dare. It is filled by
     * bindChatMessageWithImage.
     */
    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * The first bind of a message marks it read and invokes callback 6 with the position and no
     * payload. Later rebinds of the same message skip this. The type checks below are separate
     * ifs, but each holder is an instance of exactly one inner class, so only one bind branch
     * runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = messages?.get(position)
        if (bean != null && !bean.isRead) {
            bean.isRead = true
            clickListener?.invoke(6, position, null)
        }

        if (holder is TipsHolder) {
            bindTips(bean, holder)
        }

        if (holder is ChatHolder) {
            bindChatMessage(bean, holder)
        }

        if (holder is ImageHolder) {
            // When at least one image URL exists, the row is hidden while the first image loads at
            // dpToPx(22) square. It is then shown and rebuilt with that bitmap inline. With no
            // image, it binds at once from text alone.
            if (bean?.images != null && bean.images!!.isNotEmpty()) {
                holder.itemView.visibility = View.GONE
                ImageLoader.loadBitmapFromUrl(
                    context, bean.images?.get(0),
                    dpToPx(22), dpToPx(22)
                ) { res ->
                    holder.itemView.visibility = View.VISIBLE
                    bindChatMessageWithImage(bean, holder, res)
                }
            } else {
                bindChatMessageWithImage(bean, holder)
            }
        }

        if (holder is JoinRoomHolder) {
            // enter_room rows are formatted entirely by ChatMessageFormatter.bindTextMessage,
            // which also receives clickListener.
            ChatMessageFormatter.bindTextMessage(context, bean, holder, clickListener)
        }

        if (holder is GiftHolder) {
            // 隐藏布局
            holder.itemView.visibility = View.GONE
            // The load is asynchronous, and the holder may be rebound to another message before it
            // returns. The identity check against the message now at holder.adapterPosition drops
            // stale results, so a reused row is never painted with an earlier message's gift.
            ImageLoader.loadBitmapFromUrl(
                context, bean?.gift?.icon_url,
                dpToPx(22), dpToPx(22)
            ) { res ->
                if (messages?.getOrNull(holder.adapterPosition) !== bean) return@loadBitmapFromUrl
                holder.itemView.visibility = View.VISIBLE
                // bindGiftMessage receives the decoded icon so it can place it inside the gift
                // text.
                ChatMessageFormatter.bindGiftMessage(context, res, bean, holder, clickListener)
            }
        }

        if (holder is ChatTextHolder) {
            // Type 4 common_tips rows other than the reward small types.
            bindAdminTips(bean, holder)
        }

        if (holder is FollowHolder) {
            // follow rows (type 5) are drawn by bindJoinRoom: avatar, wealth badge, nation line
            // and a status button that reports code 3.
            bindJoinRoom(bean, holder)
        }

        if (holder is CoupleHolder) {
            bindCoupleMessage(bean, holder)
        }

        if (holder is DiceHolder) {
            // Marked non-recyclable so this view still belongs to this row when the 2-second dice
            // timer in bindDiceMessage fires. The position is passed so that the timer can record
            // it in diceRolledPositions.
            holder.setIsRecyclable(false)
            bindDiceMessage(position, bean, holder)
        }

        if (holder is WheelHolder) {
            // survival_wheel rows (type 9), filled by bindDiamondMessage.
            bindDiamondMessage(bean, holder)
        }

        if (holder is GameRewardHolder) {
            // Reward and weekly box rows (type 10). Their text may wait on one or two image loads.
            bindGameReward(bean, holder)
        }
    }


    /**
     * Counts messages whose isRead is still false, meaning added or supplied unread but not yet
     * bound. Returns 0 for a null list.
     */
    fun getUnreadCount(): Int {
        return messages?.count { !it.isRead } ?: 0
    }

    // 标记所有消息为已读
    fun markAllRead() {
        // Only flips the flags. No notify call is made, and messages that were never bound will
        // not fire callback code 6 when they are later shown.
        messages?.forEach { it.isRead = true }
    }

    /**
     * Fills an ItemProfileBinding row in two parts: the sender header (badges, then the clickable
     * truncated name) into nameText, and the message body into levelText. The header follows the
     * same badge rules as bindChatMessage but adds no coin-seller badge. Without a bitmap the raw
     * text is shown, with any <img> markers left as they are.
     */
    private fun bindChatMessageWithImage(
        bean: NorviTraChatMsgBean?,
        holder: RecyclerView.ViewHolder,
        bitmap: Bitmap? = null
    ) {
        val binding = ItemProfileBinding.bind(holder.itemView)
        //头像
        ImageLoader.loadUrlAnimated(binding.avatarImage, bean?.sendMember?.avatar, R.drawable.default_avatar)

        /// 构建消息
        val spannableStringBuilder = SpannableStringBuilder()
        // 角色标签
        if (bean?.sendMember?.live_role != null && bean.sendMember?.live_role!! > 0) {
            // 判断角色
            val drawableId =
                if (bean.sendMember?.live_role!! == 2) R.drawable.ic_live_role_2 else R.drawable.ic_live_role
            // live_role 2 gets ic_live_role_2 and any other positive role gets ic_live_role. Each
            // badge is followed by a space only when its drawable resolves, so a missing resource
            // leaves no gap.
            ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 19, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        // 新人标签
        if (bean?.sendMember?.is_new_player == true && UserManager.instance().user().isAnchor) {
            // This badge depends on the viewer as well as the sender: it appears only when the
            // signed-in user from UserManager is an anchor.
            ContextCompat.getDrawable(context, R.drawable.ic_new_player)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 45, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        // 财富等级
        if (bean?.sendMember?.wealth_level?.level != null && bean.sendMember?.wealth_level!!.level > 0) {
            // levelBadgeSpan renders the numeric wealth level. Levels of 0 or below add nothing to
            // the header.
            spannableStringBuilder.append(
                ChatMessageFormatter.levelBadgeSpan(
                    context, bean.sendMember?.wealth_level!!.level
                )
            )
            spannableStringBuilder.append(" ")
        }
        // 排行
        if (bean?.sendMember?.audience_list_rank != null) {
            // Only ranks 1, 2 and 3 get a badge; rank 4 or higher adds nothing.
            when (bean.sendMember?.audience_list_rank) {
                1 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_1)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                2 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_2)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                3 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_3)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }
            }
        }
        // VIP的标签
        if (bean?.sendMember?.isSVip() == true) {
            // SVIP takes precedence: a member for whom isSVip() is true never also gets the plain
            // VIP badge.
            ContextCompat.getDrawable(context, R.drawable.ic_svip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 42, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        } else if (bean?.sendMember?.isNewVip() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_vip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 28, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        var name = bean?.sendMember?.nickname ?: ""
        val maxNameLength: Int
        val liveRole = bean?.sendMember?.live_role ?: 0

        // Names get 12 characters when the sender has neither a positive role nor a positive
        // wealth level, otherwise 10. For example, a 15-character name with level 3 becomes its
        // first 10 characters plus "...", 13 characters in all.
        maxNameLength = if (liveRole <= 0) {
            if ((bean?.sendMember?.wealth_level?.level ?: 0) <= 0) {
                12
            } else {
                10
            }
        } else {
            10
        }

        if (name.length > maxNameLength) {
            name = name.substring(0, maxNameLength) + "..."
        }

        // Truncation runs on the original string and toHalfWidth runs afterwards, so the limit
        // counts characters before conversion.
        val halfStr = TextHighlighter.toHalfWidth(name)
        val spannableString = SpannableString(halfStr)
        // The whole name is one DebouncedClickableSpan reporting code 1 with the sender.
        // holder.layoutPosition is read at click time, so it gives the row's current place rather
        // than its place at bind time.
        spannableString.setSpan(object : DebouncedClickableSpan(
            Color.parseColor("#e6e5e5e5")
        ) {
            override fun onSpanClick(widget: View?) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(spannableString)
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the name would
        // not respond.
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()
        binding.nameText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        binding.genderText.text = bean?.title ?: ""

        //点击监听
        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The avatar reports the same code 1 and payload as the name span.
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        })

        if (bitmap != null) {
            val spannableStringBuilder = SpannableStringBuilder()
            // split keeps empty pieces, so "<img>hi" yields "" and "hi" with the bitmap between
            // them. Pieces after the second are dropped: "a<img>b<img>c" renders as a, bitmap, b.
            val superList = bean?.text?.split("<img>")
            val size = superList?.size ?: 0
            // Any non-null text splits into at least one piece, so the bitmap is always appended.
            // A text with no marker shows the text followed by the image, and a null text leaves
            // the body empty.
            if (size > 0) {
                spannableStringBuilder.append(
                    superList!!.safeGetItem(0)
                )
                spannableStringBuilder.append(
                    ChatMessageFormatter.bitmapSpan(bitmap, context)
                )
            }
            if (size > 1) {
                spannableStringBuilder.append(
                    superList!!.safeGetItem(1)
                )
            }

            EvbeRoManager.logger.d("ChatListAdapter", "tvChatMsg::$spannableStringBuilder")
            binding.levelText.movementMethod = LinkMovementMethod.getInstance()
            binding.levelText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        } else {
            //消息内容
            binding.levelText.text = bean?.text ?: ""
        }
    }

    /** 关注  */
    @SuppressLint("SetTextI18n")
    private fun bindJoinRoom(bean: NorviTraChatMsgBean?, holder: RecyclerView.ViewHolder) {
        // Fills the MarqueeItemBinding card used for follow rows.
        val binding = MarqueeItemBinding.bind(holder.itemView)
        //头像
        ImageLoader.loadUrlAnimated(binding.avatarImage, bean?.sendMember?.avatar)
        binding.countText.text = bean?.sendMember?.nickname ?: ""
        // A null or zero wealth level hides the badge. Any other value, negative included, makes
        // it visible with the resource from GiftLevelResources.getPackageResId.
        val level = bean?.sendMember?.wealth_level?.level
        level?.let {
            if (it == 0) {
                binding.badgeImage.visibility = View.GONE
            } else {
                binding.badgeImage.visibility = View.VISIBLE
                binding.badgeImage.setImageResource(GiftLevelResources.getPackageResId(it))
            }
        } ?: run {
            binding.badgeImage.visibility = View.GONE
        }


        // 国家
        bean?.sendMember?.nation?.let {
            // Shown only when nation is non-null. national_flag falls back to empty, so a missing
            // flag renders as a leading space before the nation.
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = "${bean.sendMember?.national_flag ?: ""} ${bean.sendMember?.nation ?: ""}"
        } ?: run {
            binding.titleText.visibility = View.GONE
        }
        binding.statusText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The status button reports code 3 with the sender, while the avatar below reports
                // code 1.
                clickListener?.invoke(3, holder.layoutPosition, bean?.sendMember)
            }
        })
        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        })
        // infoLayout's params are cast to RecyclerView.LayoutParams and changed in place. A true
        // status collapses the block to 0 height and 0 margin; otherwise it gets 44dp height and
        // an 8dp bottom margin. Both branches set every value, so a reused row never keeps the
        // other state's size.
        val marginLayoutParams = binding.infoLayout.layoutParams as RecyclerView.LayoutParams
        if (bean != null && bean.status) {
            binding.statusText.visibility = View.GONE
            binding.infoLayout.visibility = View.GONE
            marginLayoutParams.height = dpToPx(0)
            marginLayoutParams.bottomMargin = dpToPx(0)
            binding.infoLayout.requestLayout()
        } else {
            binding.statusText.visibility = View.VISIBLE
            binding.infoLayout.visibility = View.VISIBLE
            marginLayoutParams.height = dpToPx(44)
            marginLayoutParams.bottomMargin = dpToPx(8)
            binding.infoLayout.requestLayout()
        }
    }

    /** 状态消息显示模板 集字  */
    private fun bindGameReward(bean: NorviTraChatMsgBean?, holder: GameRewardHolder) {
        // Loads images in sequence: the icon first, then the fish icon inside the icon's callback,
        // and only then binds. The text is therefore set once, with whichever bitmaps were
        // fetched. A URL for which isNullLiteral is true is skipped, and with no icon the fish
        // icon is not fetched either.
        if (!isNullLiteral(bean?.icon_url)) {
            ImageLoader.loadBitmapFromUrl(
                context, bean?.icon_url
            ) { res ->
                if (!isNullLiteral(bean?.game?.fish_icon)) {
                    ImageLoader.loadBitmapFromUrl(
                        context, bean?.game?.fish_icon
                    ) { res1 ->
                        bindRewardText(bean, holder, res, res1)
                    }
                } else {
                    bindRewardText(bean, holder, res)
                }
            }
        } else {
            bindRewardText(bean, holder)
        }
    }

    /**
     * Shared by barrage_week_box rows and the placeholder-based reward texts. Taps on the latter
     * report code 2 with bean.game.
     */
    private fun bindRewardText(
        bean: NorviTraChatMsgBean?,
        holder: RecyclerView.ViewHolder,
        iconBitmap: Bitmap? = null, fishBitmap: Bitmap? = null
    ) {
        val binding = GiftTextBinding.bind(holder.itemView)
        // The weekly box text is built in a fixed order: nickname, prefix, diamond drawable, gift
        // count, suffix, then the icon bitmap. A missing nickname is appended as empty text, a
        // missing count as the text "null".
        if (bean?.meta_type == "barrage_week_box") {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(bean.sendMember?.nickname.orEmpty())
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(AppContextHolder.context().getString(R.string.barrage_week_box_prefix))
            spannableStringBuilder.append(" ")
            ContextCompat.getDrawable(context, SpannableUtils.degreesToOrientation())?.let { drawable ->
                spannableStringBuilder.append(ChatMessageFormatter.drawableSpan(drawable, 14, 14))
            }
            spannableStringBuilder.append(bean.sendMember?.gift_count.toString())
            spannableStringBuilder.append(" ")
            spannableStringBuilder.append(AppContextHolder.context().getString(R.string.barrage_week_box_suffix))
            spannableStringBuilder.append(" ")
            // bitmapSpan is called here even when iconBitmap is null, as happens when
            // bindGameReward had no icon URL.
            spannableStringBuilder.append(ChatMessageFormatter.bitmapSpan(iconBitmap, context))

            binding.textView.setText(spannableStringBuilder)
        } else {
            val text = bean?.text
            if (text != null) {
                // Placeholder tokens in the text become images. "(game icon)" and "(gift icon)"
                // both use iconBitmap at 22 by 22, "(fish icon)" uses fishBitmap at 30 by 24, and
                // "(diamond icon)" uses the drawable from SpannableUtils.degreesToOrientation() at
                // 14 by 14. Tokens whose bitmap is null stay as plain text, because their add call
                // is skipped.
                try {
                    val spannableStringBuilder = SpannableStringBuilder();
                    spannableStringBuilder.append(text);
                    if (null != iconBitmap) {
                        SpannableUtils.addBitmapSpan(
                            AppContextHolder.context(),
                            spannableStringBuilder,
                            text,
                            "(game icon)",
                            iconBitmap,
                            22, 22
                        );

                        SpannableUtils.addBitmapSpan(
                            AppContextHolder.context(),
                            spannableStringBuilder,
                            text,
                            "(gift icon)",
                            iconBitmap,
                            22, 22
                        );
                    }

                    if (null != fishBitmap) {
                        SpannableUtils.addBitmapSpan(
                            AppContextHolder.context(),
                            spannableStringBuilder,
                            text,
                            "(fish icon)",
                            fishBitmap, 30, 24
                        );
                    }
                    SpannableUtils.addDrawableSpan(
                        AppContextHolder.context(),
                        spannableStringBuilder,
                        text,
                        "(diamond icon)",
                        SpannableUtils.degreesToOrientation(),
                        14, 14
                    );

                    binding.textView.setText(spannableStringBuilder);
                } catch (ignore: Exception) {
                    // Any exception while building spans falls back to the unformatted text, with
                    // its tokens visible.
                    binding.textView.text = bean?.text;
                }
                // The click listener is attached only when text is non-null, after either outcome
                // of the span building.
                binding.textView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        clickListener?.invoke(2, holder.layoutPosition, bean?.game)
                    }

                })
            }
        }
    }

    /**
     * Picks text and background first, then text colour and click behaviour, each by
     * small_mete_type.
     */
    private fun bindAdminTips(bean: NorviTraChatMsgBean?, holder: ChatTextHolder) {
        val binding = ItemTextBinding.bind(holder.itemView)
        binding.apply {
            // For member_couple, highlightInto colours the sender and acceptor nicknames inside
            // the text with #C3FEFF. An "agree" couple action switches to the agree background.
            if (bean?.small_mete_type == "member_couple") {
                // 创建带颜色的 SpannableString
                TextHighlighter.highlightInto(
                    bean.text ?: "",
                    bean.sendMember?.nickname,
                    bean.acceptMember?.nickname,
                    binding.textViewAlias,
                    "#C3FEFF"
                )

                // 额外处理结婚申请
                if (bean.couple_info?.action == "agree") {
                    binding.textViewAlias.setBackgroundResource(R.drawable.bg_admin_tips_agree)
                } else {
                    binding.textViewAlias.setBackgroundResource(R.drawable.bg_admin_tips)
                }
            } else {
                binding.textViewAlias.text = bean?.text ?: ""
                binding.textViewAlias.setBackgroundResource(R.drawable.bg_admin_tips)
            }

            when (bean?.small_mete_type) {
                "member_couple", "admin_tips" -> {
                    binding.textViewAlias.setTextColor(Color.parseColor("#FFFFFF"))
                    // 拦截点击事件
                    binding.textViewAlias.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View) {}
                    })
                }

                "game_reward_msg", "wish_done", "lucky_gift_award", "party_task_msg" -> {
                    // These types turn yellow. Only game_reward_msg (code 2 with the game) and
                    // lucky_gift_award (code 4 with the current user from UserManager) report
                    // anything; taps on wish_done and party_task_msg are consumed without a
                    // callback.
                    binding.textViewAlias.setTextColor(Color.parseColor("#ECFF37"))
                    binding.textViewAlias.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View) {
                            if (bean.small_mete_type == "game_reward_msg") {
                                clickListener?.invoke(2, holder.layoutPosition, bean.game)
                            } else if (bean.small_mete_type == "lucky_gift_award") {
                                clickListener?.invoke(
                                    4, holder.layoutPosition, UserManager.instance().user()
                                )
                            }
                        }
                    })
                }

                else -> {}
            }
        }
    }

    /**
     * Draws a two-person card. The second slot is always the sender and the first the acceptor,
     * for avatars, names and clicks alike.
     */
    private fun bindCoupleMessage(bean: NorviTraChatMsgBean?, holder: CoupleHolder) {
        val binding = CardBinding.bind(holder.itemView)
        binding.apply {
            // sweetie and chum pick their own frame and icon resources. Any other small type sets
            // neither resource.
            if (bean?.small_mete_type == "sweetie") {
                firstImage.setImageResource(R.drawable.bg_couple_sweetie)
                secondImage.setImageResource(R.drawable.ic_couple_sweetie)
            } else if (bean?.small_mete_type == "chum") {
                firstImage.setImageResource(R.drawable.bg_couple_chum)
                secondImage.setImageResource(R.drawable.ic_couple_chum)
            }

            // secondImage is then also given icon_url through loadUrlAnimated, with no placeholder
            // passed.
            ImageLoader.loadUrlAnimated(secondImage, bean?.icon_url)
            ImageLoader.loadUrlAnimated(secondShapeImage, bean?.sendMember?.avatar, R.drawable.default_avatar)
            ImageLoader.loadUrlAnimated(firstShapeImage, bean?.acceptMember?.avatar, R.drawable.default_avatar)

            secondText.setText(bean?.sendMember?.nickname ?: "")
            firstText.setText(bean?.acceptMember?.nickname ?: "")

            secondShapeImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // Both avatar taps report code 1, carrying the member shown in that slot.
                    clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
                }
            })

            firstShapeImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    clickListener?.invoke(1, holder.layoutPosition, bean?.acceptMember)
                }
            })
        }
    }

    private fun bindDiceMessage(
        position: Int, bean: NorviTraChatMsgBean?, holder: RecyclerView.ViewHolder
    ) {
        // Builds the same header as bindChatMessage, including the coin-seller badge, into
        // SvgAvatarBinding. The dice result then appears either after a roll animation or
        // directly.
        val binding = SvgAvatarBinding.bind(holder.itemView)
        // 头像
        ImageLoader.loadUrlAnimated(binding.avatarImage, bean?.sendMember?.avatar, R.drawable.default_avatar)

        // 构建消息
        val spannableStringBuilder = SpannableStringBuilder()

        // 角色标签
        if (bean?.sendMember?.live_role != null && bean.sendMember!!.live_role!! > 0) {
            // 判断角色
            val drawableId =
                if (bean.sendMember!!.live_role!! == 2) R.drawable.ic_live_role_2 else R.drawable.ic_live_role

            ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(drawable, 19, 14)
                )
                spannableStringBuilder.append(" ")
            }
        }

        // 新人标签
        if (bean?.sendMember?.is_new_player == true && UserManager.instance().user().isAnchor) {
            ContextCompat.getDrawable(context, R.drawable.ic_new_player)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 45, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }

        // 财富等级
        if (bean?.sendMember?.wealth_level?.level != null && bean.sendMember!!.wealth_level!!.level > 0) {
            spannableStringBuilder.append(
                ChatMessageFormatter.levelBadgeSpan(
                    context, bean.sendMember!!.wealth_level!!.level
                )
            )
            spannableStringBuilder.append(" ")
        }
        // 排行
        if (bean?.sendMember?.audience_list_rank != null) {
            when (bean.sendMember!!.audience_list_rank!!) {
                1 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_1)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                2 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_2)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                3 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_3)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }
            }
        }
        // VIP的标签
        if (bean?.sendMember?.isSVip() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_svip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 42, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        } else if (bean?.sendMember?.isNewVip() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_vip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 28, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        // 卖钻石的人
        if (bean?.sendMember?.is_coin_seller != null && bean.sendMember!!.is_coin_seller!! == 1) {
            // The coin-seller badge needs is_coin_seller to equal exactly 1; a null value or any
            // other number adds nothing.
            ContextCompat.getDrawable(context, R.drawable.ic_coin_seller)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 45, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        var name = bean?.sendMember?.nickname ?: ""
        val maxNameLength: Int
        val liveRole = bean?.sendMember?.live_role ?: 0

        // Same name limit as the other headers. For example, live_role 1 with wealth level 0 still
        // gets only 10 characters, because any positive role selects 10.
        maxNameLength = if (liveRole <= 0) {
            if ((bean?.sendMember?.wealth_level?.level ?: 0) <= 0) {
                12
            } else {
                10
            }
        } else {
            10
        }

        if (name.length > maxNameLength) {
            name = name.substring(0, maxNameLength) + "..."
        }

        val halfStr = TextHighlighter.toHalfWidth(name)
        val spannableString = SpannableString(halfStr)
        spannableString.setSpan(object : DebouncedClickableSpan(
            Color.parseColor("#e6e5e5e5")
        ) {
            override fun onSpanClick(widget: View?) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(spannableString)

        // 标题
        binding.labelText.movementMethod = LinkMovementMethod.getInstance()
        // movementMethod must be set for the name's ClickableSpan to receive taps.
        binding.labelText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        // 监听头像点击事件
        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        })
        // 已播过动画的位置直接显示结果
        val hasRun = diceRolledPositions.contains(position)
        // A first bind plays party_live_dice.svga, and after 2000 ms on the main thread it records
        // the position and swaps in the face image. The position is recorded only when the timer
        // fires, so a rebind before then replays the roll and schedules another timer. stopEffect
        // before showEffect clears any effect still running on this view.
        if (!hasRun) {
            binding.svgView.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
            binding.svgView.stopEffect()
            binding.svgView.showEffect("party_live_dice.svga")

            MainThread.runOnMainThread(2000) {
                diceRolledPositions.add(position)
                binding.svgView.stopEffect()
                binding.svgView.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
                // A missing result becomes 0, which getDiceDrawable shows as face one.
                binding.iconImage.setImageResource(getDiceDrawable(bean?.dice_roll_result ?: 0))
            }
        } else {
            // Positions already recorded skip the animation and show the face at once, with the
            // effect stopped in case the view was mid-roll.
            binding.svgView.stopEffect()
            binding.svgView.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageResource(getDiceDrawable(bean?.dice_roll_result ?: 0))
        }
    }

    /** 钻石消息状态  */
    private fun bindDiamondMessage(bean: NorviTraChatMsgBean?, holder: RecyclerView.ViewHolder) {
        // Used for survival_wheel rows. The header badges and name go into timeText, the title as
        // an underlined link into contentText, and the body with diamond icons into nameText.
        // Unlike bindChatMessage, no coin-seller badge is added.
        val binding = HeaderBinding.bind(holder.itemView)
        //头像
        ImageLoader.loadUrlAnimated(binding.avatarImage, bean?.sendMember?.avatar, R.drawable.default_avatar)

        // 构建消息
        val spannableStringBuilder = SpannableStringBuilder()

        // 角色标签
        if (bean?.sendMember?.live_role != null && bean.sendMember!!.live_role!! > 0) {
            // 判断角色
            val drawableId =
                if (bean.sendMember!!.live_role!! == 2) R.drawable.ic_live_role_2 else R.drawable.ic_live_role
            ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 19, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        // 新人标签
        if (bean?.sendMember?.is_new_player == true && UserManager.instance().user().isAnchor) {
            ContextCompat.getDrawable(context, R.drawable.ic_new_player)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 45, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }
        // 财富等级
        if (bean?.sendMember?.wealth_level?.level != null && bean.sendMember!!.wealth_level!!.level > 0) {
            spannableStringBuilder.append(
                ChatMessageFormatter.levelBadgeSpan(
                    context, bean.sendMember!!.wealth_level!!.level
                )
            )
            spannableStringBuilder.append(" ")
        }
        // 排行
        if (bean?.sendMember?.audience_list_rank != null) {
            when (bean.sendMember!!.audience_list_rank!!) {
                1 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_1)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                2 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_2)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }

                3 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_3)?.let { drawable ->
                        spannableStringBuilder.append(
                            ChatMessageFormatter.drawableSpan(
                                drawable, 66, 14
                            )
                        )
                        spannableStringBuilder.append(" ")
                    }
                }
            }
        }
        // VIP的标签
        if (bean?.sendMember?.isSVip() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_svip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 42, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        } else if (bean?.sendMember?.isNewVip() == true) {
            ContextCompat.getDrawable(context, R.drawable.ic_vip)?.let { drawable ->
                spannableStringBuilder.append(
                    ChatMessageFormatter.drawableSpan(
                        drawable, 28, 14
                    )
                )
                spannableStringBuilder.append(" ")
            }
        }

        var name = bean?.sendMember?.nickname ?: ""
        val maxNameLength: Int
        val liveRole = bean?.sendMember?.live_role ?: 0

        // For example, a 12-character name with no role and level 0 fits exactly and is not
        // shortened; at 13 characters it becomes 12 plus "...".
        maxNameLength = if (liveRole <= 0) {
            if ((bean?.sendMember?.wealth_level?.level ?: 0) <= 0) {
                12
            } else {
                10
            }
        } else {
            10
        }

        if (name.length > maxNameLength) {
            name = name.substring(0, maxNameLength) + "..."
        }

        val halfStr = TextHighlighter.toHalfWidth(name)
        val spannableString = SpannableString(halfStr)
        spannableString.setSpan(object : DebouncedClickableSpan(
            Color.parseColor("#e6e5e5e5")
        ) {
            override fun onSpanClick(widget: View?) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(spannableString)
        binding.timeText.movementMethod = LinkMovementMethod.getInstance()
        binding.timeText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        val makeLinkBean = bean?.title ?: ""
        binding.contentText.text = makeLinkBean
        binding.contentText.paint.apply {
            // Assigning flags replaces every paint flag rather than adding one. Anti-aliasing is
            // therefore cleared and has to be enabled again on the next line.
            flags = Paint.UNDERLINE_TEXT_FLAG // 等同于 paint.flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true // 等同于 paint.isAntiAlias = true
        }

        binding.contentText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Tapping the underlined title reports code 5 with game_info.
                clickListener?.invoke(5, holder.layoutPosition, bean?.game_info)
            }
        })
        // 监听头像点击事件
        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
            }
        })

        val messageText = SpannableStringBuilder()
        val tvChatMsg = bean?.text
        // Null or empty text is appended as empty. Otherwise each "(diamond icon)" marker becomes
        // a 14 by 14 drawable: "Won (diamond icon) 50" gives "Won ", icon, " 50". Text without a
        // marker is shown unchanged.
        if (tvChatMsg.isNullOrEmpty()) {
            messageText.append(bean?.text ?: "")
        } else {
            val tvChatMsgArr = tvChatMsg.split("(diamond icon)")
            val size = tvChatMsgArr.size
            if (size == 0) {
                messageText.append(bean?.text ?: "")
            } else {
                for (i in 0 until size) {
                    messageText.append(tvChatMsgArr.safeGetItem(i))
                    if (i < size - 1) {
                        // The drawable is looked up once per marker and skipped if it cannot be
                        // resolved, leaving the neighbouring pieces joined.
                        val drawable = ContextCompat.getDrawable(
                            context, SpannableUtils.degreesToOrientation()
                        )
                        if (drawable != null) {
                            messageText.append(
                                ChatMessageFormatter.drawableSpan(drawable, 14, 14)
                            )
                        }
                    }
                }
            }
        }
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()
        binding.nameText.setText(messageText, TextView.BufferType.SPANNABLE)
    }

    /** 通知  */
    private fun bindTips(bean: NorviTraChatMsgBean?, holder: TipsHolder) {
        // Plain notice text only; a null bean or null text sets the view to empty.
        val binding = TextItemBinding.bind(holder.itemView)
        binding.apply {
            textView.text = bean?.text ?: ""
        }
    }

    /** 普通聊天消息  */
    private fun bindChatMessage(bean: NorviTraChatMsgBean?, holder: RecyclerView.ViewHolder) {
        // Puts the header (badges, then the clickable truncated name) into subtitleText and the
        // message into titleText as plain text, with no image handling. The header includes the
        // coin-seller badge.
        val binding = AvatarTitleBinding.bind(holder.itemView)
        binding.apply {
            //头像
            ImageLoader.loadUrlAnimated(avatar, bean?.sendMember?.avatar, R.drawable.default_avatar)

            // 构建消息
            val spannableStringBuilder = SpannableStringBuilder()

            // 角色标签
            if (bean?.sendMember?.live_role != null && bean.sendMember!!.live_role!! > 0) {
                // 判断角色
                val drawableId =
                    if (bean.sendMember!!.live_role!! == 2) R.drawable.ic_live_role_2 else R.drawable.ic_live_role
                ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
                    spannableStringBuilder.append(
                        ChatMessageFormatter.drawableSpan(
                            drawable, 19, 14
                        )
                    )
                    spannableStringBuilder.append(" ")
                }
            }
            // 新人标签
            if (bean?.sendMember?.is_new_player == true && UserManager.instance().user().isAnchor) {
                ContextCompat.getDrawable(context, R.drawable.ic_new_player)?.let { drawable ->
                    spannableStringBuilder.append(
                        ChatMessageFormatter.drawableSpan(
                            drawable, 45, 14
                        )
                    )
                    spannableStringBuilder.append(" ")
                }
            }
            // 财富等级
            if (bean?.sendMember?.wealth_level?.level != null && bean.sendMember!!.wealth_level!!.level > 0) {
                spannableStringBuilder.append(
                    ChatMessageFormatter.levelBadgeSpan(
                        context, bean.sendMember!!.wealth_level!!.level
                    )
                )
                spannableStringBuilder.append(" ")
            }
            // 排行
            if (bean?.sendMember?.audience_list_rank != null) {
                when (bean.sendMember!!.audience_list_rank!!) {
                    1 -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_1)?.let { drawable ->
                            spannableStringBuilder.append(
                                ChatMessageFormatter.drawableSpan(
                                    drawable, 66, 14
                                )
                            )
                            spannableStringBuilder.append(" ")
                        }
                    }

                    2 -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_2)?.let { drawable ->
                            spannableStringBuilder.append(
                                ChatMessageFormatter.drawableSpan(
                                    drawable, 66, 14
                                )
                            )
                            spannableStringBuilder.append(" ")
                        }
                    }

                    3 -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_audience_rank_3)?.let { drawable ->
                            spannableStringBuilder.append(
                                ChatMessageFormatter.drawableSpan(
                                    drawable, 66, 14
                                )
                            )
                            spannableStringBuilder.append(" ")
                        }
                    }
                }
            }
            // VIP的标签
            if (bean?.sendMember?.isSVip() == true) {
                ContextCompat.getDrawable(context, R.drawable.ic_svip)?.let { drawable ->
                    spannableStringBuilder.append(
                        ChatMessageFormatter.drawableSpan(
                            drawable, 42, 14
                        )
                    )
                    spannableStringBuilder.append(" ")
                }
            } else if (bean?.sendMember?.isNewVip() == true) {
                ContextCompat.getDrawable(context, R.drawable.ic_vip)?.let { drawable ->
                    spannableStringBuilder.append(
                        ChatMessageFormatter.drawableSpan(
                            drawable, 28, 14
                        )
                    )
                    spannableStringBuilder.append(" ")
                }
            }
            // 卖钻石的人
            if (bean?.sendMember?.is_coin_seller != null && bean.sendMember!!.is_coin_seller!! == 1) {
                ContextCompat.getDrawable(context, R.drawable.ic_coin_seller)?.let { drawable ->
                    spannableStringBuilder.append(
                        ChatMessageFormatter.drawableSpan(
                            drawable, 45, 14
                        )
                    )
                    spannableStringBuilder.append(" ")
                }
            }
            var name = bean?.sendMember?.nickname ?: ""
            val maxNameLength: Int
            val liveRole = bean?.sendMember?.live_role ?: 0

            // A live_role of 0 or below counts as no role here, so a negative role is limited like
            // a missing one.
            maxNameLength = if (liveRole <= 0) {
                if ((bean?.sendMember?.wealth_level?.level ?: 0) <= 0) {
                    12
                } else {
                    10
                }
            } else {
                10
            }

            if (name.length > maxNameLength) {
                name = name.substring(0, maxNameLength) + "..."
            }

            val halfStr = TextHighlighter.toHalfWidth(name)
            val spannableString = SpannableString(halfStr)
            spannableString.setSpan(object : DebouncedClickableSpan(
                Color.parseColor("#e6e5e5e5")
            ) {
                override fun onSpanClick(widget: View?) {
                    clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
                }
            }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableStringBuilder.append(spannableString)
            // LinkMovementMethod lets the name's ClickableSpan receive taps inside subtitleText.
            subtitleText.movementMethod = LinkMovementMethod.getInstance()
            subtitleText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

            // 消息内容
            titleText.text = bean?.text ?: ""
            // 监听头像点击事件
            avatar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    clickListener?.invoke(1, holder.layoutPosition, bean?.sendMember)
                }
            })
        }
    }

    /**
     * Maps faces 1 to 6 to their drawables. Anything else, including 0 or 7, returns the face-one
     * drawable.
     */
    private fun getDiceDrawable(position: Int): Int {
        when (position) {
            6 -> return R.drawable.ic_dice_6
            5 -> return R.drawable.ic_dice_5
            4 -> return R.drawable.ic_dice_4
            3 -> return R.drawable.ic_dice_3
            2 -> return R.drawable.ic_dice_2
            1 -> return R.drawable.ic_dice_1
        }
        return R.drawable.ic_dice_1
    }

    /**
     * Each branch must agree with getItemViewType. An unlisted type falls through to a ChatHolder
     * on item_chat, the same as type 1. Layouts are inflated with attachToRoot false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_tips, parent, false)
            return TipsHolder(view)
        } else if (viewType == 1) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_chat, parent, false)
            return ChatHolder(view)
        } else if (viewType == 8) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_chat_with_img, parent, false)
            return ImageHolder(view)
        } else if (viewType == 7) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_dice, parent, false)
            return DiceHolder(view)
        } else if (viewType == 2) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_join_room, parent, false)
            return JoinRoomHolder(view)
        } else if (viewType == 3) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_gift_text, parent, false)
            return GiftHolder(view)
        } else if (viewType == 4) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_chat_text, parent, false)
            return ChatTextHolder(view)
        } else if (viewType == 5) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_follow, parent, false)
            return FollowHolder(view)
        } else if (viewType == 6) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_cp_msg, parent, false)
            return CoupleHolder(view)
        } else if (viewType == 9) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_survival_wheel, parent, false)
            return WheelHolder(view)
        } else if (viewType == 10) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.item_game_reward, parent, false)
            return GameRewardHolder(view)
        }
        // Fallback for any view type not matched above.
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_chat, parent, false)
        return ChatHolder(view)
    }
}
