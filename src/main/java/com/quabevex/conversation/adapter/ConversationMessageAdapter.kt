/*
 * Renders a conversation's message list in a RecyclerView, one row per MessageUIBean, with each
 * row's view holder and layout chosen by the bean's itemType. onCreateViewHolder turns a type
 * number into an inflated layout and holder, and onBindViewHolder sends the same number to a
 * matching bind method. After that, every full bind sets the shared time label and vertical
 * margins. A payload bind swaps the stored bean and rebinds only a handful of holder types. Sender
 * pictures go through bindAvatar or bindStatusIcon, which differ in which senders get a fixed
 * image and which taps open the member detail screen.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quabevex.conversation.adapter.viewholder.AnchorTextViewHolder
import com.quabevex.conversation.adapter.viewholder.CardAppointmentVideoViewHolder
import com.quabevex.conversation.adapter.viewholder.CardInfoViewHolder
import com.quabevex.conversation.adapter.viewholder.CustomActionViewHolder
import com.quabevex.conversation.adapter.viewholder.EmojiViewHolder
import com.quabevex.conversation.adapter.viewholder.EmptyViewHolder
import com.quabevex.conversation.adapter.viewholder.FallbackViewHolder
import com.quabevex.conversation.adapter.viewholder.FollowViewHolder
import com.quabevex.conversation.adapter.viewholder.GiftLeftViewHolder
import com.quabevex.conversation.adapter.viewholder.GiftRightViewHolder
import com.quabevex.conversation.adapter.viewholder.HintVideoLeftViewHolder
import com.quabevex.conversation.adapter.viewholder.HintVideoRightViewHolder
import com.quabevex.conversation.adapter.viewholder.HintViewHolder
import com.quabevex.conversation.adapter.viewholder.ImageLeftViewHolder
import com.quabevex.conversation.adapter.viewholder.ImageRightViewHolder
import com.quabevex.conversation.adapter.viewholder.ImageViewHolder
import com.quabevex.conversation.adapter.viewholder.MomentViewHolder
import com.quabevex.conversation.adapter.viewholder.EvbeRoRankViewHolder
import com.quabevex.conversation.adapter.viewholder.QAButtonViewHolder
import com.quabevex.conversation.adapter.viewholder.QAOptionViewHolder
import com.quabevex.conversation.adapter.viewholder.ReceiverTextViewHolder
import com.quabevex.conversation.adapter.viewholder.TeamViewHolder
import com.quabevex.conversation.adapter.viewholder.TextBubbleViewHolder
import com.quabevex.conversation.adapter.viewholder.TextViewHolder
import com.quabevex.conversation.adapter.viewholder.VideoLeftViewHolder
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.msg.bean.Additional
import conversation.filter.ConversationFilter
import app.image.ImageLoader
import log.queue.LogManager
import app.member.MemberCommonModule
import res.ColorRes
import res.DrawableRes
import res.LayoutIds
import res.ViewIds
import app.util.DateUtils
import app.util.dpToPx

/**
 * dataList is public and mutable, and every bind reads it by position. Anyone who edits it must
 * send RecyclerView notifications with matching positions, or binds will read the wrong bean or go
 * past the end of the list.
 */
class ConversationMessageAdapter(
    val dataList: MutableList<MessageUIBean> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until the first onCreateViewHolder call, which captures the parent's context
     * once. Later parents never replace it.
     */
    var context: Context? = null
        private set
    /**
     * Created together with context on the first onCreateViewHolder call. inflateItem depends on
     * it being set by then.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Handed to several holders when they are bound, so it is read at bind time. A listener
     * assigned later reaches only rows bound after that, and a null value is passed on unchanged.
     */
    var onItemClickListener: ((Int, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The id is the bean's hashCode widened to Long, so it holds only 32 bits. Beans that are
     * equal, or whose hashes collide, get the same id.
     */
    override fun getItemId(position: Int): Long {
        return dataList[position].hashCode().toLong()
    }

    /**
     * This number is the only link between onCreateViewHolder and onBindViewHolder. Both must list
     * the same cases for the holder casts to succeed.
     */
    override fun getItemViewType(position: Int): Int {
        return dataList[position].itemType
    }

    /**
     * Like most binds below, this passes the bean at this position and the current click listener
     * straight to the holder. All of its drawing happens there.
     */
    fun bindAppointmentVideo(holder: CardAppointmentVideoViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
    }

    fun bindEvbeRoRank(holder: EvbeRoRankViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    /**
     * Always loads headUrl into the avatar view with the placeholder, whoever sent the message. If
     * the layout has no avatar view, nothing is bound and no click is set.
     */
    fun bindAvatar(holder: RecyclerView.ViewHolder, bean: MessageUIBean) {
        holder.itemView.findViewById<ImageView>(ViewIds.avatar)?.let { avatarView ->
            ImageLoader.loadUrlAnimated(
                avatarView,
                bean.headUrl,
                DrawableRes.avatarPlaceholder,
                true
            )

            // Each bind installs a new listener that captures this bean, so a recycled view always
            // acts on its current message.
            avatarView.setOnClickListener { view ->
                onUserHeadClick(bean = bean, view)
            }
        }
    }

    fun bindCardInfo(holder: CardInfoViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
    }

    /**
     * Binds the content first, then replaces the avatar image through bindStatusIcon.
     */
    fun bindCustomAction(holder: CustomActionViewHolder, position: Int) {
        holder.bindData(dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindGiftLeftItem(holder: GiftLeftViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
        bindStatusIcon(holder, dataList[position])
    }

    /**
     * Pairs content with bindAvatar instead of bindStatusIcon, so customer-service senders show
     * headUrl and can be tapped through to their details.
     */
    fun bindGiftRightItem(holder: GiftRightViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
        bindAvatar(holder, dataList[position])
    }

    fun bindQAOption(holder: QAOptionViewHolder, position: Int) {
        holder.bindData(dataList[position])
    }

    /**
     * Takes the payload bean for the content when one is given. The avatar reads
     * dataList[position], which the payload path has already overwritten with that same bean, so
     * both halves show the new data.
     */
    fun bindImage(holder: ImageViewHolder, position: Int, bean: MessageUIBean? = null) {
        holder.bind(bean ?: dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindEmoji(holder: EmojiViewHolder, position: Int) {
        holder.bind(dataList[position])
        bindAvatar(holder, dataList[position])
    }

    fun bindQAButton(holder: QAButtonViewHolder, position: Int) {
        holder.bindData(dataList[position])
    }

    fun bindHint(holder: HintViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    fun bindHintVideoLeft(
        holder: HintVideoLeftViewHolder,
        position: Int,
        bean: MessageUIBean? = null
    ) {
        // Falls back to the stored bean for a full bind. The click listener is passed whichever
        // bean is used.
        holder.bindData(bean ?: dataList[position], onItemClickListener)
        bindStatusIcon(holder, dataList[position])
    }

    fun bindHintVideoRight(holder: HintVideoRightViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
        bindStatusIcon(holder, dataList[position])
    }

    fun bindImageLeft(holder: ImageLeftViewHolder, position: Int, bean: MessageUIBean? = null) {
        holder.bindData(bean ?: dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindImageRight(
        holder: ImageRightViewHolder,
        position: Int,
        bean: MessageUIBean? = null,
    ) {
        // When called with a payload, the content comes from that bean, while bindAvatar reads the
        // list entry that was just replaced with it.
        holder.bindData(bean ?: dataList[position])
        bindAvatar(holder, dataList[position])
    }

    fun bindFollow(holder: FollowViewHolder, position: Int) {
        holder.bind(dataList[position], onItemClickListener)
    }

    fun bindMoment(holder: MomentViewHolder, position: Int) {
        holder.bindData(dataList[position])
    }

    fun bindBothSideTextLeft(
        holder: ReceiverTextViewHolder,
        position: Int,
        bean: MessageUIBean? = null,
    ) {
        holder.bind(bean ?: dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindBothSideTextRight(holder: AnchorTextViewHolder, position: Int) {
        holder.bind(dataList[position])
        bindAvatar(holder, dataList[position])
    }

    /**
     * Looks up the view with the avatar id, despite the local name textView. Customer-service
     * senders get a fixed drawable, system senders get another, and everyone else gets headUrl
     * loaded with the placeholder.
     */
    fun bindStatusIcon(holder: RecyclerView.ViewHolder, bean: MessageUIBean) {
        holder.itemView.findViewById<ImageView>(ViewIds.avatar)?.let { textView ->
            // Customer service and system senders get fixed avatars instead of their head url
            when {
                // Customer service is checked first, so a send_uid that counts as both gets the
                // customer-service image. A null rawMsg or send_uid is passed to the filter as is.
                ConversationFilter.isCustomerService(bean.rawMsg?.send_uid) -> {
                    textView.setImageResource(DrawableRes.customerServiceAvatar)
                }
                ConversationFilter.isSystem(bean.rawMsg?.send_uid) -> {
                    textView.setImageResource(DrawableRes.systemAvatar)
                }
                else -> {
                    ImageLoader.loadUrlAnimated(
                            textView,
                            bean.headUrl,
                            DrawableRes.avatarPlaceholder,
                            true
                    )
                }
            }

            // The tap goes to onMsgHeadClick, which does nothing for system or customer-service
            // senders.
            textView.setOnClickListener { view ->
                onMsgHeadClick(bean = bean, view)
            }
        }
    }

    fun bindTeam(holder: TeamViewHolder, position: Int) {
        holder.bindData(dataList[position], onItemClickListener)
    }

    /**
     * Binds no content at all: only the avatar from bindStatusIcon, plus the shared time label and
     * margins in onBindViewHolder.
     */
    fun bindFallbackLeft(holder: EmptyViewHolder, position: Int) {
        bindStatusIcon(holder, dataList[position])
    }

    fun bindFallbackRight(holder: FallbackViewHolder, position: Int) {
        bindAvatar(holder, dataList[position])
    }

    fun bindVideoLeft(
        holder: VideoLeftViewHolder,
        position: Int,
        bean: MessageUIBean? = null,
    ) {
        holder.bindData(bean ?: dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindTextLeft(
        holder: TextViewHolder,
        position: Int,
        bean: MessageUIBean? = null,
    ) {
        holder.bind(bean ?: dataList[position])
        bindStatusIcon(holder, dataList[position])
    }

    fun bindTextRight(holder: TextBubbleViewHolder, position: Int) {
        holder.bind(dataList[position])
        bindAvatar(holder, dataList[position])
    }

    /**
     * Maps a coin status to a colour. Default, success and any unknown status get the normal
     * colour. Fail, overdue and stripped get the failed colour.
     */
    fun getStatusColor(context: Context, status: Int): Int {
        return when (status) {
            Additional.CoinStatus.COIN_DEFAULT.status -> {
                ContextCompat.getColor(context, ColorRes.colorNormal)
            }
            Additional.CoinStatus.COIN_SUCCESS.status -> {
                ContextCompat.getColor(context, ColorRes.colorNormal)
            }
            Additional.CoinStatus.COIN_FAIL.status -> {
                ContextCompat.getColor(context, ColorRes.colorFailed)
            }
            Additional.CoinStatus.COIN_OVERDUE.status -> {
                ContextCompat.getColor(context, ColorRes.colorFailed)
            }
            Additional.CoinStatus.COIN_STRIPPED.status -> {
                ContextCompat.getColor(context, ColorRes.colorFailed)
            }
            else -> {
                ContextCompat.getColor(context, ColorRes.colorNormal)
            }
        }
    }

    /**
     * Follows the same grouping as getStatusColor: normal icon for default, success and unknown
     * values, failed icon for fail, overdue and stripped. ContextCompat may return null if the
     * resource is missing.
     */
    fun getStatusDrawable(context: Context, status: Int): Drawable? {
        return when (status) {
            Additional.CoinStatus.COIN_DEFAULT.status -> {
                ContextCompat.getDrawable(context, DrawableRes.statusNormalIcon)
            }
            Additional.CoinStatus.COIN_SUCCESS.status -> {
                ContextCompat.getDrawable(context, DrawableRes.statusNormalIcon)
            }
            Additional.CoinStatus.COIN_FAIL.status -> {
                ContextCompat.getDrawable(context, DrawableRes.statusFailedIcon)
            }
            Additional.CoinStatus.COIN_OVERDUE.status -> {
                ContextCompat.getDrawable(context, DrawableRes.statusFailedIcon)
            }
            Additional.CoinStatus.COIN_STRIPPED.status -> {
                ContextCompat.getDrawable(context, DrawableRes.statusFailedIcon)
            }
            else -> {
                ContextCompat.getDrawable(context, DrawableRes.statusNormalIcon)
            }
        }
    }

    /**
     * Unlike the other two mappings, success has its own text colour. Default and unknown values
     * use normal text, and the three failure states use failed text.
     */
    fun getStatusTextColor(context: Context, status: Int): Int {
        return when (status) {
            Additional.CoinStatus.COIN_DEFAULT.status -> {
                ContextCompat.getColor(context, ColorRes.textNormal)
            }
            Additional.CoinStatus.COIN_SUCCESS.status -> {
                ContextCompat.getColor(context, ColorRes.textSuccess)
            }
            Additional.CoinStatus.COIN_FAIL.status -> {
                ContextCompat.getColor(context, ColorRes.textFailed)
            }
            Additional.CoinStatus.COIN_OVERDUE.status -> {
                ContextCompat.getColor(context, ColorRes.textFailed)
            }
            Additional.CoinStatus.COIN_STRIPPED.status -> {
                ContextCompat.getColor(context, ColorRes.textFailed)
            }
            else -> {
                ContextCompat.getColor(context, ColorRes.textNormal)
            }
        }
    }

    /**
     * Throws NullPointerException if inflater is still null. Calls from onCreateViewHolder are
     * fine because that method sets it first. Passing the group with attach false gives the view
     * RecyclerView layout params without adding it to the parent.
     */
    fun inflateItem(@LayoutRes layoutId: Int, group: ViewGroup): View {
        return inflater?.inflate(layoutId, group, false)!!
    }

    /**
     * Runs the bind for the item type, then applies the time label and margins to every holder.
     * Those two steps also run for unknown types, which have no bind branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LogManager.getLogger().debug(TAG, "onBindViewHolder position = $position")

        // Types with no case here, for example 14 or 28, skip content binding. Their holder comes
        // from the else branch in onCreateViewHolder.
        when (getItemViewType(position)) {
            1 -> bindTeam(holder as TeamViewHolder, position)
            2 -> bindFallbackLeft(holder as EmptyViewHolder, position)
            3 -> bindFallbackRight(holder as FallbackViewHolder, position)
            4 -> bindHint(holder as HintViewHolder, position)
            5 -> bindTextLeft(holder as TextViewHolder, position)
            6 -> bindTextRight(holder as TextBubbleViewHolder, position)
            7 -> bindImageLeft(holder as ImageLeftViewHolder, position)
            8 -> bindImageRight(holder as ImageRightViewHolder, position)
            9 -> bindGiftLeftItem(holder as GiftLeftViewHolder, position)
            10 -> bindGiftRightItem(holder as GiftRightViewHolder, position)
            11 -> bindBothSideTextLeft(holder as ReceiverTextViewHolder, position)
            12 -> bindBothSideTextRight(holder as AnchorTextViewHolder, position)
            13 -> bindCardInfo(holder as CardInfoViewHolder, position)
            16 -> bindCustomAction(holder as CustomActionViewHolder, position)
            17 -> bindHintVideoLeft(holder as HintVideoLeftViewHolder, position)
            18 -> bindHintVideoRight(holder as HintVideoRightViewHolder, position)
            19 -> bindQAOption(holder as QAOptionViewHolder, position)
            20 -> bindImage(holder as ImageViewHolder, position)
            21 -> bindEmoji(holder as EmojiViewHolder, position)
            22 -> bindQAButton(holder as QAButtonViewHolder, position)
            23 -> bindVideoLeft(holder as VideoLeftViewHolder, position)
            25 -> bindEvbeRoRank(holder as EvbeRoRankViewHolder, position)
            26 -> bindFollow(holder as FollowViewHolder, position)
            27 -> bindMoment(holder as MomentViewHolder, position)
            29 -> bindAppointmentVideo(holder as CardAppointmentVideoViewHolder, position)
        }

        // The label exists only in some layouts. When it is absent, findViewById returns null and
        // this step is skipped.
        val bean = dataList[position]
        holder.itemView.findViewById<TextView>(ViewIds.timeText)?.let { timeView ->
            if (bean.showTime) {
                timeView.visibility = View.VISIBLE
                // The extra arguments to millisToDateStr choose its output format. Their meaning
                // is defined in DateUtils.
                timeView.text =
                    DateUtils.millisToDateStr(bean.dateTime, 5, 1)
            } else {
                // GONE rather than INVISIBLE, so a hidden label takes up no space. A recycled row
                // that showed a time loses it here.
                timeView.visibility = View.GONE
            }
        }

        // Every row gets 5dp above and below and no side margins, overwriting any margins from the
        // layout. Reassigning layoutParams makes the view request a new layout. The cast works
        // because RecyclerView's layout params extend MarginLayoutParams.
        holder.itemView.let { itemView ->
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.setMargins(0, 5.dpToPx(), 0, 5.dpToPx())
                itemView.layoutParams = lp
            }
        }
    }

    /**
     * An empty payload list means a full bind. Otherwise the first payload must be a
     * MessageUIBean, or the cast throws ClassCastException. Any further payloads are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isEmpty()) {
            // Delegates to the full bind, so the time label and margins are only applied on this
            // branch.
            onBindViewHolder(holder, position)
        } else {
            // Partial update: the first payload replaces the stored item and is rebound
            dataList[position] = payloads[0] as MessageUIBean

            // Only these seven holder types rebind from the payload. For any other holder, the
            // stored bean changes but the view keeps its old content until a full bind. The time
            // label and margins are not touched on this path.
            when (holder) {
                is ImageRightViewHolder -> {
                    bindImageRight(holder, position, payloads[0] as MessageUIBean)
                }

                is TextViewHolder -> {
                    bindTextLeft(holder, position, payloads[0] as MessageUIBean)
                }

                is ReceiverTextViewHolder -> {
                    bindBothSideTextLeft(holder, position, payloads[0] as MessageUIBean)
                }

                is ImageLeftViewHolder -> {
                    bindImageLeft(holder, position, payloads[0] as MessageUIBean)
                }

                is ImageViewHolder -> {
                    bindImage(holder, position, payloads[0] as MessageUIBean)
                }

                is VideoLeftViewHolder -> {
                    bindVideoLeft(holder, position, payloads[0] as MessageUIBean)
                }

                is HintVideoLeftViewHolder -> {
                    bindHintVideoLeft(holder, position, payloads[0] as MessageUIBean)
                }
            }
        }
    }

    /**
     * The first call captures context and inflater, then each type number maps to a layout and
     * holder. Every holder is given this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Checking for null keeps the first context. Later parents with a different context do not
        // replace it.
        if (context == null) {
            context = parent.context
            inflater = LayoutInflater.from(parent.context)
        }

        // Unknown type numbers produce an EmptyViewHolder built from the fallback layout, whereas
        // type 2 uses the empty layout. Those rows are never cast in onBindViewHolder because no
        // type case matches.
        return when (viewType) {
            1 -> TeamViewHolder(inflateItem(LayoutIds.team, parent), this)
            2 -> EmptyViewHolder(inflateItem(LayoutIds.empty, parent), this)
            3 -> FallbackViewHolder(inflateItem(LayoutIds.fallback, parent), this)
            4 -> HintViewHolder(inflateItem(LayoutIds.hint, parent), this)
            5 -> TextViewHolder(inflateItem(LayoutIds.text, parent), this)
            6 -> TextBubbleViewHolder(inflateItem(LayoutIds.textBubble, parent), this)
            7 -> ImageLeftViewHolder(inflateItem(LayoutIds.imageLeft, parent), this)
            8 -> ImageRightViewHolder(inflateItem(LayoutIds.imageRight, parent), this)
            9 -> GiftLeftViewHolder(inflateItem(LayoutIds.giftLeft, parent), this)
            10 -> GiftRightViewHolder(inflateItem(LayoutIds.giftRight, parent), this)
            11 -> ReceiverTextViewHolder(inflateItem(LayoutIds.receiverText, parent), this)
            12 -> AnchorTextViewHolder(inflateItem(LayoutIds.anchorText, parent), this)
            13 -> CardInfoViewHolder(inflateItem(LayoutIds.cardInfo, parent), this)
            16 -> CustomActionViewHolder(inflateItem(LayoutIds.customAction, parent), this)
            17 -> HintVideoLeftViewHolder(inflateItem(LayoutIds.hintVideoLeft, parent), this)
            18 -> HintVideoRightViewHolder(inflateItem(LayoutIds.hintVideoRight, parent), this)
            19 -> QAOptionViewHolder(inflateItem(LayoutIds.qaOption, parent), this)
            20 -> ImageViewHolder(inflateItem(LayoutIds.image, parent), this)
            21 -> EmojiViewHolder(inflateItem(LayoutIds.emoji, parent), this)
            22 -> QAButtonViewHolder(inflateItem(LayoutIds.qaButton, parent), this)
            23 -> VideoLeftViewHolder(inflateItem(LayoutIds.videoLeft, parent), this)
            25 -> EvbeRoRankViewHolder(inflateItem(LayoutIds.evbeRoRank, parent), this)
            26 -> FollowViewHolder(inflateItem(LayoutIds.follow, parent), this)
            27 -> MomentViewHolder(inflateItem(LayoutIds.moment, parent), this)
            29 -> CardAppointmentVideoViewHolder(inflateItem(LayoutIds.cardAppointmentVideo, parent), this)
            else -> EmptyViewHolder(inflateItem(LayoutIds.fallback, parent), this)
        }
    }

    /**
     * TAG is the class's simple name, used as the log tag for bind tracing.
     */
    companion object {
        val TAG = ConversationMessageAdapter::class.java.simpleName

        /**
         * Opens member details only when the sender is neither system nor customer service, using
         * bean.userId rather than send_uid. The view argument is not read.
         */
        private fun onMsgHeadClick(bean: MessageUIBean, view: View) {
            if (!ConversationFilter.isSystem(bean.rawMsg?.send_uid) && !ConversationFilter.isCustomerService(bean.rawMsg?.send_uid)) {
                MemberCommonModule.jumpToMemberDetail(
                        bean.userId,
                        true,
                        "msg_detail"
                )
            }
        }

        /**
         * Only system senders are excluded here. This is why a customer-service sender can be
         * tapped through from rows bound with bindAvatar but not from rows bound with
         * bindStatusIcon.
         */
        private fun onUserHeadClick(bean: MessageUIBean, view: View) {
            if (!ConversationFilter.isSystem(bean.rawMsg?.send_uid)) {
                MemberCommonModule.jumpToMemberDetail(
                        bean.userId,
                        true,
                        "msg_detail"
                )
            }
        }
    }
}
