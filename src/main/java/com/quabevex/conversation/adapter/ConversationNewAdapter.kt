/*
 * Shows a list of conversation rows whose data sources depend on pageType. On page 3 the row looks
 * up status by the raw bean's target_uid and takes its online state and wealth level from
 * ConversationStatusCache. Other pages read those values from the row bean itself. Each bind fills
 * in the texts, the avatar and frame, the online dot, the weekly rank badge, the wealth and
 * intimacy icons, and the click handlers. Tapping a row clears its unread count, redraws that row,
 * posts an EventMsgItemClick, sends a tracking event and opens the conversation detail route.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MessageTracker
import msg.msg_api.databinding.HeadSpreadBinding
import app.event.EventBusHelper
import app.file.FenraRiaUtil
import app.im.handler.ConversationStatusCache
import router.Router
import com.core.common.bean.member.Member
import com.core.common.bean.member.OnlineStatus
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.quabevex.conversation.viewmodel.ConversationUIBean
import com.garsavo.event.EventMsgItemClick
import router.RouteBuilder
import res.StringRes
import app.session.UserManager
import appconfig.AppConfig

class ConversationNewAdapter(private val context: Context?,private val pageType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter reads this list directly for counts, ids and binding, so whoever replaces or
     * edits it must notify the adapter afterwards.
     */
    var conversations: MutableList<ConversationUIBean> = mutableListOf()

    private val currentMember:Member by lazy {
        UserManager.getInstance().member
    }
    /**
     * Returns the page id and label used for tracking: 1, 2 and 3 each map to a fixed pair, and
     * any other pageType gets two empty strings.
     */
    fun getPageInfo(): Pair<String, String> {
        return when (pageType) {
            1 -> "message_online_list_page" to "在线消息列表页"
            2 -> "message_like_list_page" to "重要消息列表页"
            3 -> "message_all_list_page" to "所有消息列表页"
            else -> "" to ""
        }
    }
    class ViewHolder(val binding: HeadSpreadBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int = conversations.size

    /**
     * The id comes from the bean's hashCode, so it only stays the same while the fields that
     * hashCode uses stay the same.
     */
    override fun getItemId(position: Int): Long {
        // 以会话对象的哈希值作为条目ID
        return conversations[position].hashCode().toLong()
    }
    /**
     * onCreateViewHolder ignores this type and inflates the same layout for every value.
     */
    override fun getItemViewType(position: Int): Int {
        return conversations[position].viewType
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val item = conversations[position]
            bindConversation(holder, item, position)
        }
    }

    fun bindConversation( holder: ViewHolder, item: ConversationUIBean, position: Int) {
        applySelectableBackground(holder.binding.rootLayout)
        // Page 3 looks status up by the raw bean's target_uid and other pages by item.id, so the
        // cache lookup below depends on the page.
        val memberId = if(pageType==3) item.rawBean?.target_uid else item.id;
        val userInfo = ConversationStatusCache.getMemberStatus(memberId)
        val onlineStatus = userInfo?.online_status
        val evbeRoRank = userInfo?.party_room_rank
        // On page 3 a missing cache entry gives level 0, which hides the wealth icon further down.
        val wealthLevel = if(pageType==3) (userInfo?.wealth_level?.level?:0) else item.wealth_level
        val intimacyLevel = item.intimacy_level
        val avatarFrame = userInfo?.avatar_frame
        holder.binding.run {
            nameText.text = item.nickname
            emojiText.text =  item.preview
            subtitleText.text = item.dateStr
            val unreadCount = item.unreadCount
            detailText.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
            // Counts above 99 are capped: 42 shows "42", while 150 shows "99+". A count of 0 or
            // less hides the view.
            detailText.text = unreadCount.takeIf { it<=99 }?.toString()?: "99+"
            //头像
            if(!avatarFrame?.dynamic_url.isNullOrEmpty()) {
                // A frame with a dynamic_url is looked up under svga_res, for example
                // "svga_res/x.svga", and the result of resolveExistingFile is passed to the avatar
                // along with the static frame.
                val localPath = "svga_res/${avatarFrame?.dynamic_url}"
                val resolvedPath =FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), localPath)
                avatarView.showAvatarWithUrl(item.headUrl, avatarFrame?.static_url, resolvedPath)
            }else{
                avatarView.showAvatarStatesWithUrl(item.headUrl, avatarFrame?.static_url)
            }
            //在线状态
            if(pageType==3) {
                iconThird.visibility = if(onlineStatus==1) View.VISIBLE else View.GONE
            }else{
                iconThird.visibility = if(item.is_online()==true) View.VISIBLE else View.GONE
            }
            //周星榜
            val week_rank = evbeRoRank?.week_rank?:0
            // Both rank views are reset first because recycled holders would otherwise keep the
            // badge of a previously bound row.
            iconFourth.visibility=View.GONE
            badgeText.visibility = View.GONE
            if(week_rank>0) {
                // Ranks 1 to 3 show only the tier image; rank 7, for example, shows the prefix
                // string followed by "7" on top of that tier's drawable.
                if(week_rank in 1..3) {
                    //第一、第二、第三名显示图片
                    iconFourth.visibility = View.VISIBLE
                    iconFourth.setImageResource(GiftLevelResources.getTierResId(week_rank))
                    badgeText.visibility = View.GONE
                }else {
                    //第四名后显示文字
                    iconFourth.visibility = View.GONE
                    badgeText.visibility = View.VISIBLE
                    badgeText.text = String.format("%s%s", AppContextHolder.getContext().getString(StringRes.week_rank_prefix), week_rank)
                    badgeText.background = ContextCompat.getDrawable(AppContextHolder.getContext(), GiftLevelResources.getTierResId(week_rank))
                }
            }else{
                iconFourth.visibility = View.GONE
                badgeText.visibility = View.GONE
            }
            //财富等级
            iconSixth.apply {
                visibility =if(wealthLevel<=0) View.GONE else View.VISIBLE
                // The image is set even when the view is hidden for a level of 0 or less.
                setImageResource((GiftLevelResources.getPackageResId(wealthLevel)))
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // If the level URL already has a query, "&__t=" is appended, otherwise
                        // "?__t="; for example "a?b=1" becomes "a?b=1&__t=<millis>", so each click
                        // opens a different URL.
                        val separator = if (AppConfig.getCurrentConfig().memberSetConstant.level.contains("?")) "&" else "?"
                        val url = AppConfig.getCurrentConfig().memberSetConstant.level + separator + "__t=" + System.currentTimeMillis()
                        Router.navigate(
                            "/webview",
                            "no_title" to true,
                            "url" to url
                        )
                    }
                })
            }

            iconFirst.apply {
                visibility = if(intimacyLevel<=0) View.GONE else View.VISIBLE
                setImageResource(GiftLevelResources.getPrimaryResId(intimacyLevel))
            }

            //条目点击
            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The unread count is cleared on the bean and the row is redrawn at the
                    // position captured when it was bound.
                    item.unreadCount = 0
                    notifyItemChanged(position)
                    EventBusHelper.post(EventMsgItemClick(item.conversation_id,item.id))
                    val targetUid  = item.id
                    val pageName = getPageInfo().first
                    // This local pageType holds the page label from getPageInfo, not the
                    // constructor's Int.
                    val pageType = getPageInfo().second
                    MessageTracker.trackUserClickWithStatus(targetUid,pageName,pageType,"msg_card","消息卡片",
                        OnlineStatus.getStatus(onlineStatus ?: 0)
                    )
                    val conversationId = item.conversation_id
                    RouteBuilder
                        .withExtra(Router.build("/msg/conversation_detail"), "conversation_id", conversationId)
                        .go()
                }
            })

        }
    }

    /**
     * Resolves the theme's selectableItemBackground from the adapter's context; a null context
     * leaves the group with a null background. The TypedArray is recycled after the drawable has
     * been read.
     */
    fun applySelectableBackground(group: ViewGroup) {
        val attr = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray: TypedArray? = context?.obtainStyledAttributes(attr)
        val background = typedArray?.getDrawable(0)
        typedArray?.recycle()
        group.background = background
    }
    // 创建ViewHolder时绑定布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val headSpreadBinding = HeadSpreadBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(headSpreadBinding)
    }

    companion object {
        private val TAG = ConversationNewAdapter::class.java.simpleName
    }
}
