/*
 * Shows members in a ranking list, one row per member. setMembers only stores the list and does
 * not notify the adapter, so new data appears only after the adapter is refreshed. getItemCount
 * reports the list size. onCreateViewHolder inflates each row, and onBindViewHolder fills it
 * through a view binding: avatar and frame, badges, rank number, gift total and a mic-apply icon.
 * Taps on the avatar and on that icon reach onItemClick with codes 1 and 2.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.UserInfoItemBinding
import app.file.FenraRiaUtil
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.EvbeRoManager
import app.ui.TextHighlighter
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.core.uikit.view.room.UiKitAvatarView

class EvbeRoRequestRankAdapter(
    private val mContext: Context,
    private var applyEnabled: Boolean?,
    private var rankType: String?,
    private var mode: Int?,
    private var onItemClick: ((Member?, Int) -> Unit)?
): RecyclerView.Adapter<EvbeRoRequestRankAdapter.RankViewHolder>() {

    /**
     * A null list gives zero items.
     */
    private var members: List<Member>? = null
    /**
     * Reassigned on every bind, so this holds the binding of whichever row was bound last.
     */
    private var binding: UserInfoItemBinding? = null
    fun setMembers(list: List<Member>?) {
        this.members = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.party_room_request_rank_item, parent, false)
        return RankViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // The holder is kept out of the recycle pool, so every row keeps the views it was bound
        // with.
        holder.setIsRecyclable(false)
        binding = UserInfoItemBinding.bind(holder.itemView)
        // mData can be null. Each check below then takes its hiding branch, the nickname is empty
        // and the gift total reads 0.
        val mData = members?.safeGetItem(position)
        // A non-empty dynamic frame is looked up as a file under "svga_res/". Otherwise only the
        // static frame URL is used.
        if (!mData?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
            val url = "svga_res/${mData?.avatar_frame?.dynamic_url}"
            val file = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), url)
            binding?.avatarView?.showAvatarWithUrl(mData?.avatar, mData?.avatar_frame?.static_url, file)
        }else{
            binding?.avatarView?.showAvatarStatesWithUrl(mData?.avatar, mData?.avatar_frame?.static_url)
        }
        binding?.ageText?.text = mData?.nickname ?: ""
        // A missing role counts as 0 and hides the icon. Role 2 gets its own icon, and any other
        // positive role gets the default one.
        if ((mData?.live_role ?: 0) > 0) {
            binding?.imageFour?.visibility = View.VISIBLE
            if (mData?.live_role == 2) {
                binding?.imageFour?.setImageResource(DrawableIds.ic_live_role_2)
            } else {
                binding?.imageFour?.setImageResource(DrawableIds.ic_live_role_default)
            }
        } else {
            binding?.imageFour?.visibility = View.GONE
        }
        // The wealth icon is hidden both when the level is 0 and when wealth_level is absent.
        mData?.wealth_level?.let { wealthLevel ->
            val level = wealthLevel.level
            if (level == 0) {
                binding?.imageTwo?.visibility = View.GONE
            } else {
                binding?.imageTwo?.visibility = View.VISIBLE
                binding?.imageTwo?.setImageResource(GiftLevelResources.getPackageResId(level))
            }
        } ?: run {
            binding?.imageTwo?.visibility = View.GONE
        }
        if(mData?.nation != null){
            binding?.levelText?.visibility = View.VISIBLE
            // A null flag leaves a leading space, for example " X" for nation X.
            binding?.levelText?.text = "${mData.national_flag ?: ""} ${mData.nation ?: ""}"
        }else{
            binding?.levelText?.visibility = View.GONE
        }
        // Only ranks 1 to 3 get a medal. Any other value, including null, hides it.
        when(mData?.audience_list_rank){
            1 ->{
                binding?.imageThree?.setImageResource(DrawableIds.ic_rank_1)
                binding?.imageThree?.visibility = View.VISIBLE
            }
            2 ->{
                binding?.imageThree?.setImageResource(DrawableIds.ic_rank_2)
                binding?.imageThree?.visibility = View.VISIBLE
            }
            3 ->{
                binding?.imageThree?.setImageResource(DrawableIds.ic_rank_3)
                binding?.imageThree?.visibility = View.VISIBLE
            }
            else ->{
                binding?.imageThree?.visibility = View.GONE
            }
        }

        if(mData?.isSVip() == true){
            binding?.imageFive?.visibility = View.VISIBLE
            binding?.imageFive?.setImageResource(DrawableIds.ic_svip)
        }else if(mData?.isNewVip() == true){
            binding?.imageFive?.visibility = View.VISIBLE
            binding?.imageFive?.setImageResource(DrawableIds.ic_vip)
        }else{
            binding?.imageFive?.visibility = View.GONE
        }

        // The row's member is passed with action code 1.
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(mData, 1)
            }
        })
        // Other rank types number their items starting at 4
        if(rankType == "online_rank" || rankType == "personal_today_rank" || rankType == "personal_this_week_rank" ){
            // For these three rank types, position 0 shows "1". For other types, position 0 shows
            // "4".
            binding?.signText?.text = "${position + 1}"
        }else{
            binding?.signText?.text = "${position + 4}"
        }
        // A missing gift_consume is formatted as 0.
        binding?.nameText?.text = app.live.StringFormatter.formatCount(mData?.gift_consume ?: 0)
        // In live room mode the apply icon is always hidden, whatever the rank type.
        if(EvbeRoManager.isLiveRoomMode(mode)){
            binding?.imageOne?.visibility = View.GONE
        }else{
            // The icon shows only for online_rank, when applying is enabled and the member
            // supports the mic but is not on it. hasApply then chooses between the applied and
            // apply images.
            if(rankType == "online_rank" && applyEnabled == true && mData?.is_on_mic != true && mData?.is_support_mic == true){
                binding?.imageOne?.visibility = View.VISIBLE
                if(mData.hasApply == true){
                    binding?.imageOne?.setImageResource(DrawableIds.ic_mic_applied)
                }else{
                    binding?.imageOne?.setImageResource(DrawableIds.ic_mic_apply)
                }
            }else{
                binding?.imageOne?.visibility = View.GONE
            }
        }
        // The listener is attached even when the icon is GONE, and it passes action code 2.
        binding?.imageOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(mData, 2)
            }
        })
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    /**
     * No views are held here, because binding looks them up from itemView on each bind.
     */
    inner class RankViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }
}
