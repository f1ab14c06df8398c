/*
 * Binds a list of room members into rows, each showing an avatar with an optional animated frame,
 * a nickname, a wealth badge, a nation label, an age tag styled by sex, a new-player badge and an
 * apply-for-mic icon. RecyclerView calls onCreateViewHolder to inflate a row and then
 * onBindViewHolder to fill it from the member at that position. Taps on the avatar and on the
 * apply icon both go to onItemClick, which tells them apart by an action code of 1 or 2.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.UserRowBinding
import collection.safeGetItem
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import app.file.FenraRiaUtil
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.session.UserManager
import app.util.dpToPx

/**
 * A null applyEnabled is treated the same as false, so the apply icon stays hidden.
 */
class EvbeRoRequestAudienceAdapter(
    val mContext: Context,
    var members: List<Member>? = null,
    var applyEnabled : Boolean?,
    var onItemClick: ((Member?, Int) -> Unit)?
) : RecyclerView.Adapter<EvbeRoRequestAudienceAdapter.AudienceViewHolder>() {

    /**
     * Reassigned on every bind, so it only refers to the row that was bound most recently.
     */
    private var binding: UserRowBinding? = null
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AudienceViewHolder, index: Int) {
        // Rebinding the holder's own itemView keeps each row's views separate, even though the
        // field is shared.
        binding = UserRowBinding.bind(holder.itemView)

        // Every later read uses safe calls, so a null member leaves the nickname empty and the age
        // text as "null".
        val member = members?.safeGetItem(index)
        // Avatar 赋值
        if (!member?.avatar_frame?.dynamic_url.isNullOrEmpty()) {
            // 有svga动画
            val fileName = FenraRiaUtil.resolveExistingFile(
                AppContextHolder.getContext(), "svga_res/${member?.avatar_frame?.dynamic_url}"
            )
            // The animated frame is looked up as a local file under svga_res, named by
            // dynamic_url.
            binding?.avatarView?.showAvatarWithUrl(
                member?.avatar,
                member?.avatar_frame?.static_url,
                fileName
            )
        } else {
            // 没有svga动画
            binding?.avatarView?.showAvatarStatesWithUrl(
                member?.avatar,
                member?.avatar_frame?.static_url,
            )
        }
        binding?.countText?.text = member?.nickname ?: ""

        // 用户财富标志
        val wealthLevel = member?.wealth_level
        // A level of 0 is treated like a missing level, so no badge is shown.
        if (wealthLevel != null && wealthLevel.level != 0) {
            binding?.iconTwo?.visibility = View.VISIBLE
            val wealthLevelResId =
                GiftLevelResources.getPackageResId(wealthLevel.level)
            binding?.iconTwo?.setImageResource(wealthLevelResId)
        } else {
            binding?.iconTwo?.visibility = View.GONE
        }
        // 国籍
        if (member?.nation != null) {
            binding?.levelText?.visibility = View.VISIBLE
            // A null flag still leaves the joining space, so the text begins with a space.
            binding?.levelText?.text =
                "${member.national_flag ?: ""} ${member.nation ?: ""}"
        } else {
            binding?.levelText?.visibility = View.GONE
        }

        binding?.nameText?.text = member?.age.toString()

        // The new-player badge is shown only when the viewing user is an anchor.
        if (member?.is_new_player == true && UserManager.getInstance().getUser().isAnchor()) {
            binding?.iconThree?.visibility = View.VISIBLE
        } else {
            binding?.iconThree?.visibility = View.GONE
        }

        // 年龄标签的图标与背景随性别变化
        if (member?.sex != 1) {
            // A sex value of 1 takes the alt branch, and any other value, including null, lands
            // here.
            val drawableRight = mContext.getDrawable(DrawableIds.ageIcon)
            // setCompoundDrawables draws using the drawable's own bounds, so without this
            // setBounds call the icon would not show at the intended size.
            drawableRight?.setBounds(0, 0, 10.dpToPx(), 10.dpToPx())
            binding?.nameText?.setCompoundDrawables(drawableRight, null, null, null)
            binding?.nameText?.setBackgroundResource(DrawableIds.ageBackground)
        } else {
            val drawableRight = mContext.getDrawable(DrawableIds.ageIconAlt)
            // The alt icon is 10 by 9 dp instead of 10 by 10.
            drawableRight?.setBounds(0, 0, 10.dpToPx(), 9.dpToPx())
            binding?.nameText?.setCompoundDrawables(drawableRight, null, null, null)
            binding?.nameText?.setBackgroundResource(DrawableIds.ageBackgroundAlt)
        }

        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(member, 1)
            }
        })
        // 判断是否打开了申请上麦
        if (applyEnabled == true && member?.is_on_mic != true) {
            // Shown only while applying is enabled and the member is not already on the mic.
            binding?.iconOne?.visibility = View.VISIBLE
            if (member?.hasApply == true) {
                binding?.iconOne?.setImageResource(DrawableIds.appliedIcon)
            } else {
                binding?.iconOne?.setImageResource(DrawableIds.applyIcon)
            }
        } else {
            binding?.iconOne?.visibility = View.GONE
        }
        // This listener is attached even when the icon is hidden.
        binding?.iconOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClick?.invoke(member, 2)
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AudienceViewHolder {
        // Passing false lets the parent supply layout params without attaching the row yet.
        return AudienceViewHolder(LayoutInflater.from(mContext).inflate(LayoutIds.audienceItem, parent, false))
    }

    /**
     * Only swaps the list, so the caller must trigger a refresh itself.
     */
    fun setData(list: List<Member>?) {
        members = list
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return members?.size ?: 0
    }


    /**
     * 列表项的 ViewHolder
     */
    inner class AudienceViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
