/*
 * Binds a list of members to avatar rows. Each row shows an avatar with a frame, the nickname, an
 * optional country line and up to three badge icons. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder reads the member at the position and sets every view in each branch, so a
 * recycled row keeps none of its earlier state. Tapping the row's count text hands the member and
 * its current adapter position to the constructor callback.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.AvatarCardBinding
import app.file.FenraRiaUtil
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.LayoutIds
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources

class EvbeRoADMAdapter constructor(
    private val context: Context,
    private var callback: ((member: Member?, position: Int) -> Unit)?
) : RecyclerView.Adapter<EvbeRoADMAdapter.AdmViewHolder>() {
    /**
     * Nullable list whose entries may also be null; getItemCount treats a null list as empty.
     */
    var members: List<Member?>? = null
    /**
     * Rebound on every onBindViewHolder call, so it refers to whichever row was bound last.
     */
    var binding: AvatarCardBinding? = null

    inner class AdmViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AdmViewHolder, position: Int) {
        binding = AvatarCardBinding.bind(holder.itemView)
        val itemData = members?.safeGetItem(position)
        /**
         * With a dynamic frame name, the animated file is looked up under "svga_res/" plus that
         * name. Otherwise, and also for a null member, only the avatar and static frame are shown.
         */
        if (!itemData?.avatar_frame?.dynamic_url.isNullOrEmpty()){
            binding?.avatarView?.showAvatarWithUrl(
                itemData?.avatar, itemData?.avatar_frame?.static_url,
                FenraRiaUtil.resolveExistingFile(
                    AppContextHolder.get(),
                    "svga_res/" + itemData?.avatar_frame?.dynamic_url
                )
            )
        }else{
            binding?.avatarView?.showAvatarStatesWithUrl(itemData?.avatar, itemData?.avatar_frame?.static_url)
        }
        binding?.subtitleText?.text = itemData?.nickname ?: ""
        /**
         * A null role counts as 0 and hides the icon. Role 2 gets its own icon, and any other
         * positive role gets the default one.
         */
        val liveRole = itemData?.live_role ?: 0
        if (liveRole > 0) {
            binding?.iconThree?.visibility = View.VISIBLE
            if (itemData?.live_role == 2) {
                binding?.iconThree?.setImageResource(DrawableIds.liveRoleTwoIcon)
            } else {
                binding?.iconThree?.setImageResource(DrawableIds.liveRoleDefaultIcon)
            }
        } else {
            binding?.iconThree?.visibility = View.GONE
        }
        val wealthLevel = itemData?.wealth_level?.level
        /**
         * A null or zero wealth level hides the level badge; any other level gets its packaged
         * resource.
         */
        if (wealthLevel != null && wealthLevel != 0) {
            binding?.iconOne?.visibility = View.VISIBLE
            binding?.iconOne?.setImageResource(GiftLevelResources.getPackageResId(wealthLevel))
        } else {
            binding?.iconOne?.visibility = View.GONE
        }

        if (itemData?.nation != null){
            binding?.titleText?.visibility = View.VISIBLE
            // Missing parts become empty strings, so a null flag with nation "X" shows " X" with a
            // leading space.
            binding?.titleText?.text = "${itemData.national_flag?:""} ${itemData.nation ?: ""}"
        }else{
            binding?.titleText?.visibility = View.GONE
        }
        /**
         * Only ranks 1 to 3 get a medal icon; any other value, or null, hides it.
         */
        when (itemData?.audience_list_rank) {
            1 -> {
                binding?.iconTwo?.setImageResource(DrawableIds.rankFirstIcon)
                binding?.iconTwo?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.iconTwo?.setImageResource(DrawableIds.rankSecondIcon)
                binding?.iconTwo?.visibility = View.VISIBLE
            }
            3 -> {
                binding?.iconTwo?.setImageResource(DrawableIds.rankThirdIcon)
                binding?.iconTwo?.visibility = View.VISIBLE
            }
            else -> {
                binding?.iconTwo?.visibility = View.GONE
            }
        }
        binding?.countText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // itemData is fixed at bind time, but the position is read at tap time, so it
                // follows later moves and is RecyclerView.NO_POSITION (-1) if the row has been
                // removed.
                callback?.invoke(itemData, holder.bindingAdapterPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdmViewHolder {
        // Inflates with the parent for layout params but does not attach, as RecyclerView adds the
        // view itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.evbeRoAdmItem, parent, false)
        return AdmViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }
}
