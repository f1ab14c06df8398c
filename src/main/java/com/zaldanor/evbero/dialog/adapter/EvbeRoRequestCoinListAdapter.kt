/*
 * Binds a ranked list of members into RecyclerView rows. Each row shows an avatar with an optional
 * animated frame, the nickname, a wealth-level badge, the nation, an age tag styled by sex, a rank
 * marker and a gift count. The member list is a nullable reference that setMembers replaces
 * without calling any notify method. Avatar clicks reach the listener as type 0 together with that
 * row's member.
 */
package com.zaldanor.evbero.dialog.adapter

import com.core.uikit.view.room.UiKitAvatarView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.zaldanor.evbero.databinding.ListItemBinding
import res.R
import app.file.FenraRiaUtil
import app.util.dpToPx

class EvbeRoRequestCoinListAdapter(private val mContext: Context,private var members: List<Member>? = null,private var listener: ((type:Int,Member?) ->Unit)?) : RecyclerView.Adapter<EvbeRoRequestCoinListAdapter.ViewHolder>(){

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Reassigned on every bind, so it only points at the row currently being bound.
     */
    private lateinit var binding: ListItemBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.list_item,parent,false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {

        binding = ListItemBinding.bind(holder.itemView)
        // The item can be null when members is null, so every later field read is null-safe.
        val item = members?.safeGetItem(position)
        // With a non-empty dynamic_url, the avatar also gets the file resolved under svga_res/ for
        // the animated frame; otherwise only the avatar and static frame are shown.
        if (!item?.avatar_frame?.dynamic_url.isNullOrEmpty()){
            (binding.avatarView as? UiKitAvatarView)?.showAvatarWithUrl(item?.avatar, item?.avatar_frame?.static_url, FenraRiaUtil
                .resolveExistingFile(AppContextHolder.getContext(),"svga_res/${item?.avatar_frame?.dynamic_url}"))
        }else{
            (binding.avatarView as? UiKitAvatarView)?.showAvatarStatesWithUrl(item?.avatar, item?.avatar_frame?.static_url)
        }


        binding.descText.text = item?.nickname ?: ""

        val level = item?.wealth_level?.level
        // A missing level or level 0 hides the badge; level 3, for example, shows the resource
        // returned for 3.
        if (level == null || level == 0) {
            binding.leftIcon.visibility = View.GONE
        } else {

            binding.leftIcon.visibility = View.VISIBLE
            binding.leftIcon.setImageResource(
                GiftLevelResources.getPackageResId(level)
            )
        }

        // Only nation decides visibility, so a null flag yields a leading space, as in " X".
        if (item?.nation != null){
            binding.levelText.visibility = View.VISIBLE
            binding.levelText.text = (item.national_flag  ?: "") + " " + (item.nation ?: "")
        }else{
            binding.levelText.visibility = View.GONE
        }


        binding.nameText.text = "${item?.age}"

        // Any sex other than 1, including a null item, gets the default tag. Bounds must be set
        // because setCompoundDrawables draws with the drawable's existing bounds.
        if (item?.sex != 1) {
            val drawable = mContext.getDrawable(R.drawable.ic_age_tag)

            drawable?.setBounds(0, 0, 10.dpToPx(), 10.dpToPx())
            binding.nameText.setCompoundDrawables(drawable, null, null, null)
            binding.nameText.setBackgroundResource(R.drawable.bg_age_tag)

        } else {

            val drawable = mContext.getDrawable(R.drawable.ic_age_tag_sex1)

            drawable?.setBounds(0, 0, 10.dpToPx(), 9.dpToPx())
            binding.nameText.setCompoundDrawables(drawable, null, null, null)
            binding.nameText.setBackgroundResource(R.drawable.bg_age_tag_sex1)
        }
        // Position 0 shows only rightIcon. Positions 1 and 2 show "2" and "3" in pink, and
        // position 5 shows "6" in grey. Each branch sets both visibilities and the background so
        // recycled rows don't keep old state.
        if (position == 0) { // 第一名
            binding.countText.visibility = View.GONE
            binding.rightIcon.visibility = View.VISIBLE
            binding.root.background = null
        } else if (position <= 2) { // 第2 和 第3
            binding.countText.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.GONE
            binding.countText.text = "${position + 1}"
            binding.countText.setTextColor(Color.parseColor("#FE3885"))
            binding.root.background = null
        } else {
            binding.countText.visibility = View.VISIBLE
            binding.rightIcon.visibility = View.GONE
            binding.countText.text = "${position + 1}"
            binding.countText.setTextColor(Color.parseColor("#A6A6A6"))
            binding.root.background = null
        }

        // When gift_count is null, resText is cleared so a recycled row does not show the previous
        // member's count.
        if (item?.gift_count != null) {
            binding.resText.text = "${item.gift_count}"
        } else {
            binding.resText.text = ""
        }
        // A new listener is attached on every bind so the click reports this row's item, not a
        // recycled one.
        binding.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.invoke(0,item)
            }
        })
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount() = members?.size ?: 0

    fun setMembers(members: List<Member>?) {
        this.members = members
    }

}
