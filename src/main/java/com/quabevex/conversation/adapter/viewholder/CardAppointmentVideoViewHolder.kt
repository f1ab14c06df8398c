/*
 * Renders an appointment card in the conversation list from the message's hintAppointmentBean,
 * with a booked or unbooked button, a free tag and a seconds countdown. bindData sets all three
 * from the bean and installs a click handler. On the first click, the handler reports code 29 and
 * the adapter position to the caller, marks the bean booked, and stores its JSON encrypted into
 * the message row. It then restyles the button through updateAppointState, the same step binding
 * uses.
 */
package com.quabevex.conversation.adapter.viewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.im.handler.ContentEncryptor
import msg.msg_api.databinding.StateCardBinding
import app.util.JsonUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.bean.MessageUIBean
import com.garsavo.database.AppDatabase
import res.R

class CardAppointmentVideoViewHolder(itemView: View, private val adapter: ConversationMessageAdapter) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Lazy, so the view binding is created on first access and then reused by every getBinding
     * call.
     */
    private val binding: Lazy<StateCardBinding> = lazy { StateCardBinding.bind(itemView) }

    fun getBinding(): StateCardBinding? {
        return binding.value
    }

    /**
     * 更新预约状态
     * true: 已预约
     * false: 未预约
     */
    fun updateAppointState(hasAppoint: Boolean) {
        // Each branch sets background, text colour, label and left drawable, so switching state
        // fully overwrites a recycled view's previous look.
        if (hasAppoint) {
            getBinding()?.countText?.setBackgroundResource(R.drawable.shape_round_strong_pink_29)
            getBinding()?.countText?.setTextColor(Color.parseColor("#4DFF0064"))
            getBinding()?.countText?.text = AppContextHolder.get().getString(R.string.ap_appoint_text)
            getBinding()?.countText?.let { SpannableUtils.setLeftDrawable(it, 0) }
        } else {
            getBinding()?.countText?.setBackgroundResource(R.drawable.shape_round_white_29)
            getBinding()?.countText?.setTextColor(Color.parseColor("#FFFFFF"))
            getBinding()?.countText?.text = AppContextHolder.get().getString(R.string.ap_appoint_text1)
            getBinding()?.countText?.let { SpannableUtils.setLeftDrawable(it, R.drawable.ic_round_appoitn_tag) }
        }
    }

    fun bindData(bean: MessageUIBean, callback: ((Int, Int) -> Unit)?) {
        val hintAppointmentBean = bean.hintAppointmentBean
        // 更新预约状态
        updateAppointState(hintAppointmentBean?.hasAppoint == true)
        // 开启免费时 显示免费标签
        if (hintAppointmentBean?.showFreeTag == true) {
            getBinding()?.avatar?.setVisibility(View.VISIBLE)
        } else {
            getBinding()?.avatar?.setVisibility(View.GONE)
        }
        // 显示倒计时
        hintAppointmentBean?.let {
            val countdown = it.countdown
            if (countdown > 0) {
                getBinding()?.titleText?.setVisibility(View.VISIBLE)
                // A countdown of 1500 shows "999+s", 45 shows "45s".
                if (countdown > 999) {
                    getBinding()?.titleText?.setText(AppContextHolder.get().getString(R.string.ap_video_remaining, "999" + "+" + "s"))
                } else {
                    getBinding()?.titleText?.setText(AppContextHolder.get().getString(R.string.ap_video_remaining, countdown.toString() + "s"))
                }
            } else {
                getBinding()?.titleText?.setVisibility(View.GONE)
            }
        }
        // 点击预约
        getBinding()?.countText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: android.view.View) {
                // Once hasAppoint is set below, later clicks do nothing, so the callback fires at
                // most once per bean.
                if (hintAppointmentBean != null && !hintAppointmentBean.hasAppoint) {
                    callback?.invoke(29, getBindingAdapterPosition())
                    // Set before serialising so the stored JSON records the booked state.
                    hintAppointmentBean.hasAppoint = true
                    val json = JsonUtils.toJson(hintAppointmentBean)
                    // The JSON is encrypted before updateContent writes it to the row matching
                    // bean.msgId.
                    AppDatabase.runWithDatabase { dataBase: AppDatabase ->
                        val enData = ContentEncryptor.encryptWithSuffix(json)
                        dataBase.messageDao().updateContent(enData, bean.msgId)
                    }
                    updateAppointState(true)
                    getBinding()?.countText?.setText(AppContextHolder.get().getString(R.string.ap_appoint_text))
                }
            }
        })
    }

    companion object {
        private val TAG: String? = CardAppointmentVideoViewHolder::class.java.simpleName
    }
}
