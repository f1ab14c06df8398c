package com.quabevex.conversation.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.core.common.bean.member.InformationBean

/**
 * The info chips of a member card in the chat (age with sex, country, constellation, tags), one
 * rounded label each.
 */
class InformationAdapter(private val items: List<InformationBean>) :
    RecyclerView.Adapter<InformationAdapter.ChipHolder>() {

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val text = TextView(parent.context).apply {
            setPadding(dpToPx(8), dpToPx(2), dpToPx(8), dpToPx(2))
            textSize = 12f
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(10).toFloat()
                setColor(Color.parseColor("#FFF2F2F2"))
            }
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 0, dpToPx(6), dpToPx(6)) }
        }
        return ChipHolder(text)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.text.setTextColor(Color.parseColor("#FF555555"))
        // The age chip carries the sex: 0 is male (Member.isMale), any other value female.
        holder.text.text = if (item.type == 1) {
            (if (item.sex == 0) "♂ " else "♀ ") + item.content
        } else {
            item.content
        }
    }
}
