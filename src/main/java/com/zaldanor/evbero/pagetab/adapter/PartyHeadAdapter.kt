/*
 * Shows the members as a row of circular avatars that overlap, each item inflated from
 * ImageBindingBase. A tap on any avatar calls the single onHeadClick callback, which is not told
 * which member was tapped. The item count comes from the nullable members list, and so do the item
 * ids.
 */
package com.zaldanor.evbero.pagetab.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.databinding.ImageBindingBase
import app.util.dpToPx
import image.load
import collection.safeGetItem
import app.resource.DrawableIds

class PartyHeadAdapter(
    private val members: ArrayList<Member>?,
    val onHeadClick: (() -> Unit)?
) : RecyclerView.Adapter<PartyHeadAdapter.HeadViewHolder>() {

    inner class HeadViewHolder(val binding: ImageBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * avatarData may be null, and then load gets a null avatar along with the placeholder
         * drawable.
         */
        val avatarData = members.safeGetItem(position)
        // Every head after the first overlaps the previous one; the first is set back to 0 so a
        // recycled view does not keep the overlap
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.marginStart = if (position != 0) dpToPx(-8) else 0
        }
        binding.image.load(avatarData?.avatar, DrawableIds.avatarPlaceholder, isCircle = true)
        /**
         * The listener is set again on each bind, so a recycled view always calls this adapter's
         * callback.
         */
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onHeadClick?.invoke()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
        val binding = ImageBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeadViewHolder(binding)
    }

    /**
     * A null list gives zero items.
     */
    override fun getItemCount() = members?.size ?: 0

    override fun getItemId(position: Int): Long {
        val member = members.safeGetItem(position)
        // Members with equal hash codes get the same id, and a missing member gives 0.
        return member?.hashCode()?.toLong() ?: 0
    }
}
