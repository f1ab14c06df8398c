/*
 * Shows a single header row with an unread message count and a sender avatar. The row is filled
 * from the MsgContent passed to updateMsgContent, which stores it and rebinds row 0. Tapping the
 * row invokes callback.
 */
package com.quararo.moment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garsavo.msg.bean.MsgContent
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.quararo.moment.databinding.AvatarItemBinding
import image.loadUrl
import app.moment.DrawableRes
import app.moment.StringRes

class MomentListHeaderAdapter(private val context: Context?, val callback: () -> Unit) :
    RecyclerView.Adapter<MomentListHeaderAdapter.ViewHolder>() {

    private var msgContent: MsgContent? = null

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Until updateMsgContent is called the count part is empty, leaving only a space, the
        // unread-messages text and the trailing arrow.
        binding.memberNick.text = StringBuilder()
            .append(msgContent?.unread_count ?: "").append(" ")
            .append(AppContextHolder.appContext().getString(StringRes.unreadMessages)).append(" >")
            .toString()

        // A system notification gets a fixed icon; any other type, or no content yet, loads the
        // member avatar URL.
        if (msgContent?.type == "system_notification") {
            binding.avatar.setImageResource(DrawableRes.icSystemNotification)
        } else {
            binding.avatar.loadUrl(msgContent?.member?.avatar)
        }

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                callback()
            }
        })
    }

    inner class ViewHolder(val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateMsgContent(data: MsgContent) {
        msgContent = data
        notifyItemChanged(0)
    }
}
