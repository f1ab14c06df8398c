/*
 * Binds a team card message: it shows the title, the image scaled with FIT_CENTER, and the button
 * text followed by " >". The first bind of each bean sets is_point to true and may send a
 * team_card_expose event. Because the flag lives on the bean, later binds of the same bean send no
 * event. A tap passes (1, current adapter position) to the caller's callback.
 */
package com.quabevex.conversation.adapter.viewholder

import app.analytics.MessageTracker
import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import com.quabevex.conversation.bean.MsgExtraBean
import msg.msg_api.databinding.ItemDetailBinding
import app.image.ImageLoader
import app.util.JsonUtils

class TeamViewHolder(itemView: View, val adapter: ConversationMessageAdapter) :
    RecyclerView.ViewHolder(itemView) {

    /**
     *  数据绑定
     **/
    private val binding: ItemDetailBinding? by lazy { ItemDetailBinding.bind(itemView) }

    @SuppressLint("SetTextI18n")
    fun bindData(bean: MessageUIBean, callback: ((Int, Int) -> Unit)?) {
        val teamBean = bean.teamBean
        teamBean?.let {
            binding.let {
                it?.timeText?.text = teamBean.title
                ImageLoader.loadImageUrl(
                    binding?.avatarImage,
                    teamBean.image_url, scaleType = app.image.ImageScaleType.FIT_CENTER
                )
                it?.titleText?.text = teamBean.button_desc + " >"
            }
            // A null is_point and false both mean the exposure has not been tracked yet.
            if (teamBean.is_point == null || teamBean.is_point == false) {
                try {
                    // The flag is set before extra is parsed. A parse error, a null extra or a
                    // missing activity_name therefore still marks the bean, and no event is
                    // attempted on later binds.
                    teamBean.is_point = true
                    teamBean.extra?.let {
                        val jsonUtils = JsonUtils.fromJson(it, MsgExtraBean::class.java)
                        jsonUtils?.activity_name?.let { activity_name ->
                            MessageTracker.trackCustomEvent("team_card_expose") {
                                it.putString("activity_name",activity_name)
                                it.putString("card_type","activity")
                            }
                        }
                    }
                }catch (e:Exception){
                    e.message
                }
            }
        }
        // 添加跳转点击事件
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // 跳转地址
                callback?.invoke(1, bindingAdapterPosition)
            }
        })
    }

    companion object {
        val TAG: String = TeamViewHolder::class.java.simpleName
    }
}
