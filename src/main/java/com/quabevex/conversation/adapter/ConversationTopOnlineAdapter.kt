package com.quabevex.conversation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MessageTracker
import msg.msg_api.databinding.UserCardBinding
import app.event.EventBusHelper
import app.file.FenraRiaUtil
import app.member.MemberCommonModule
import collection.safeGetItem
import app.util.ContextUtils
import router.Router
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.garsavo.bean.net.MemberExtendBean
import com.garsavo.event.EventMsgItemClick
import router.RouteBuilder
import app.session.UserManager

class ConversationTopOnlineAdapter : RecyclerView.Adapter<ConversationTopOnlineAdapter.ViewHolder>() {
    var members: List<MemberExtendBean.MemberStatusBean> = mutableListOf()
        set(members) {
            field = members
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.binding.run {
            val user = members.safeGetItem(position)
            headSpread.setHeadUrl(user?.avatar)
            colorfulText.text = user?.nickname
            iconThird.visibility = if(user?.online_status==1) View.VISIBLE else View.GONE
            val partyInfo = user?.party_info
            val frame = user?.avatar_frame
            if (partyInfo!=null && partyInfo.is_on_mic) {
                headSpread.apply {
                    visibility = View.VISIBLE
                    showLiveStatus(partyInfo.mode)
                }
                iconFirst.visibility = View.GONE
                iconSecond.visibility = View.GONE
                titleText.visibility = View.GONE
                avatar.visibility = View.GONE
            }else{
                avatar.visibility = View.VISIBLE
                headSpread.apply {
                    visibility = View.GONE
                    stopLiveStatus()
                }
                if(!frame?.dynamic_url.isNullOrEmpty()) {
                    val localPath = "svga_res/${frame?.dynamic_url}"
                    val resolvedPath =FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), localPath)
                    avatar.showAvatarWithUrl(user?.avatar, frame?.static_url, resolvedPath)
                }else{
                    avatar.showAvatarStatesWithUrl(user?.avatar, frame?.static_url)
                }
                if (user != null) {
                    val unreadCount = user.unreadCount
                    titleText.apply {
                        visibility = if(unreadCount>0) View.VISIBLE else View.GONE
                        text = if(unreadCount >99) "99+" else unreadCount.toString()
                    }
                }
                iconSecond.apply {
                    visibility = View.VISIBLE
                    setImageResource(GiftLevelResources.getPrimaryResId(user?.member_intimacy?.level?:0))

                }
                iconFirst.visibility = if(user?.free ==1) View.VISIBLE else View.GONE
            }

            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    if (partyInfo != null) {
                        if(partyInfo.mode == 4) {
                            if(partyInfo.join_directly==null || partyInfo.join_directly!=1) {
                                MemberCommonModule.jumpToMemberDetail(user?.id, jumpType = "msg_list")
                                return
                            }
                        }
                        Router.navigate(
                            "/evbeRo/live",
                            "live_id" to partyInfo.live_id,
                            "room_id" to partyInfo.room_id,
                            "room_mode" to partyInfo.mode,
                            "source" to 2,//进入房间的方式
                            "page" to "msg_list_page"
                        )
                    } else {
                        MessageTracker.trackUserClick(user?.id,"Messages","消息tab","intimates_top","置顶密友")
                        val loginUserId = UserManager.getInstance().member.id
                        val conversationId = ContextUtils.getConversationId(
                            loginUserId,
                            user?.id
                        )
                        user?.unreadCount = 0
                        notifyItemChanged(position)

                        //通知会话条目被点击
                        EventBusHelper.post(EventMsgItemClick(conversationId, user?.id))

                        RouteBuilder
                            .withExtra(Router.build("/msg/conversation_detail"), "conversation_id", conversationId)
                            .go()
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    inner class ViewHolder(val binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val TAG = ConversationTopOnlineAdapter::class.java.simpleName
    }
}
