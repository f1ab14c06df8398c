/*
 * Binds a nullable list of member records into rows showing avatar, nickname, an optional WhatsApp
 * number and an online-status icon. onCreateViewHolder inflates the item binding, onBindViewHolder
 * fills it for the member at a position, and getItemCount reports zero when the list is null.
 * Tapping the chat button reports the bound position through onItemClick, which the owner sets.
 * Tapping the number copies it to the clipboard and shows a toast.
 */
package com.zaldanor.business.pay.api.ui.dialog.adapter

import android.widget.ImageView
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.common.bean.member.OnlineStatus
import com.core.common.bean.member.response.CommonMemberBean
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.common.utils.click
import com.zaldanor.business.pay.api.databinding.MemberItemBinding
import app.image.ImageLoader
import app.ui.res.DrawableIds
import app.ui.res.PayStrings
import text.isNullLiteral

class MemberListAdapter(private val members: List<CommonMemberBean>?) :
    RecyclerView.Adapter<MemberListAdapter.MemberViewHolder>() {

    companion object {
        val TAG: String = MemberListAdapter::class.java.simpleName
    }

    /**
     * Set by the owner to receive the tapped row's index; while it is null, a chat tap does
     * nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    inner class MemberViewHolder(val binding: MemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = MemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The list itself may be null, so member is handled as nullable and every field read below
        // goes through a safe call.
        val member = members.safeGetItem(position)

        // 加载头像
        ImageLoader.loadUrl(holder.binding.avatar as? ImageView, member?.avatar_url)

        // 显示昵称
        holder.binding.nickname.text = member?.nickname

        // 显示 WhatsApp 号码
        if(member?.whatsapp.isNullLiteral()){
            // When isNullLiteral reports the number, the whole number row is hidden, so its copy
            // handler cannot be tapped.
            holder.binding.sclNumber.visibility = View.GONE
        } else {
            // Visibility is set in both branches because holders are recycled, and a row hidden
            // for an earlier member must be shown again.
            holder.binding.sclNumber.visibility = View.VISIBLE
            holder.binding.whatsapp.text = member?.whatsapp
        }

        // 显示在线状态
        when (OnlineStatus.statusOf(member?.online_status ?: 0)) {
            "online" -> holder.binding.statusIcon.setImageResource(DrawableIds.statusOnline)
            "active" -> holder.binding.statusIcon.setImageResource(DrawableIds.statusActive)
            "busy" -> holder.binding.statusIcon.setImageResource(DrawableIds.statusBusy)
            else -> holder.binding.statusIcon.setImageResource(DrawableIds.statusDefault)
        }
        // 点击聊天按钮
        holder.binding.stvChat.click {
            // The index passed is the position captured when this row was bound, not one re-read
            // at tap time.
            onItemClick?.invoke(position)
        }

        // 点击 WhatsApp 号码
        holder.binding.sclNumber.click {
            // The clipboard lookup and write are wrapped so any exception is printed rather than
            // propagated. The success toast appears only if the write did not throw.
            try {
                // 获取复制管理器
                val clipboardManager =
                    AppContextHolder.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // 写入剪切板
                clipboardManager?.text = member?.whatsapp
                ToastUtils.showResToast(PayStrings.copySuccess)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int = members?.size ?: 0
}
