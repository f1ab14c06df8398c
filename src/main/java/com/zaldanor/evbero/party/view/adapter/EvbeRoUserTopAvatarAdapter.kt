/*
 * A RecyclerView adapter that shows at most the top three members, ranked by combined game and
 * gift consumption. setItems sorts the list and refreshes the whole list. Each row loads the
 * member's avatar and a rank background. A debounced click sends that row's member, possibly null,
 * to the listener.
 */
package com.zaldanor.evbero.party.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.ImageAvatarBinding
import app.image.ImageLoader.loadUrl as loadImage
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.LayoutIds
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener

class EvbeRoUserTopAvatarAdapter(
    val mContext: Context,
    private var listener: ((Member?) -> Unit)?
) : RecyclerView.Adapter<EvbeRoUserTopAvatarAdapter.AvatarViewHolder>() {
    /**
     * Holds only the binding of the row bound most recently. Each onBindViewHolder overwrites it.
     */
    var binding: ImageAvatarBinding? = null

    inner class AvatarViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    private var items: MutableList<Member>? = null


    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        binding = ImageAvatarBinding.bind(holder.itemView)

        val item =
            items?.let { it.safeGetItem(position) }
        loadImage(binding?.avatarImage, item?.avatar)

        // Positions 0–2 get the first, second and third rank backgrounds. getItemCount caps the
        // count at 3, so no other position occurs.
        if (position == 0) {
            binding?.bgImage?.setImageResource(DrawableIds.topRankFirstBg)
        } else if (position == 1) {
            binding?.bgImage?.setImageResource(DrawableIds.topRankSecondBg)
        } else if (position == 2) {
            binding?.bgImage?.setImageResource(DrawableIds.topRankThirdBg)
        }
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends the item captured at this bind, so a later setItems does not affect rows
                // until they are bound again.
                listener?.invoke(item)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.avatarItem, parent, false)
        return AvatarViewHolder(view)
    }


    fun setItems(list: List<Member>?) {
        // Stores the members sorted by descending consumption, then redraws every row.
        this.items = list?.sortedWith(ConsumeComparator()) as? MutableList<Member>
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        val size = this.items?.size ?: 0
        // Five members give 3 rows, two members give 2 rows, and a null list gives 0.
        return if (size > 3) 3 else size
    }

    class ConsumeComparator : Comparator<Member> {
        override fun compare(o1: Member, o2: Member): Int {
            // Arguments are swapped (o2 first) to get descending order. Null consumption counts as
            // 0. For example, A with 10 game and 5 gift totals 15 and ranks below B with 20.
            return compareValues(
                (o2.game_consume ?: 0) + (o2.gift_consume ?: 0),
                (o1.game_consume ?: 0) + (o1.gift_consume ?: 0)
            )
        }
    }
}
