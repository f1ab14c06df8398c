/*
 * Binds each weekly entry into a ranked row: the member's avatar and frame, nickname, wealth-level
 * badge, nation, age with a gender icon, a 1-based rank and a coin count, and sends avatar taps to
 * the click callback. onCreateViewHolder inflates the row layout and onBindViewHolder fills it for
 * one position. setItems, getItemCount and the bind step all read the same nullable items list,
 * and a null list counts as zero rows.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.LayoutWeeklyItemBinding
import app.file.FenraRiaUtil
import collection.safeGetItem
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.util.dpToPx
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.zaldanor.evbero.data.bean.Weekly

class EvbeRoRequestWeeklyAdapter(
    private val mContext: Context,
    private var items: List<Weekly>? = null,
    private var itemClickListener: ((Int, Member?) -> Unit)?
) : RecyclerView.Adapter<EvbeRoRequestWeeklyAdapter.WeeklyViewHolder>() {
    /**
     * Overwritten on every bind, so it refers to whichever row was bound last rather than to any
     * fixed row.
     */
    var binding: LayoutWeeklyItemBinding? = null

    inner class WeeklyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: WeeklyViewHolder, position: Int) {
        binding = LayoutWeeklyItemBinding.bind(holder.itemView)
        val item: Weekly? = items?.safeGetItem(position)
        /**
         * A null or empty dynamic frame URL shows only the avatar and static frame. Otherwise a
         * local file under svga_res/ is resolved for the dynamic frame and passed along with the
         * static URL.
         */
        if (item?.member?.avatar_frame?.dynamic_url.isNullOrEmpty()){
            binding?.avatarView?.showAvatarStatesWithUrl(
                item?.member?.avatar,
                item?.member?.avatar_frame?.static_url
            )
        }
        else {
            val file =
                FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/${item?.member?.avatar_frame?.dynamic_url}")
            binding?.avatarView?.showAvatarWithUrl(
                item?.member?.avatar,
                item?.member?.avatar_frame?.static_url,
                file
            )
        }
        binding?.tagText?.setText(item?.member?.nickname?: "")
        val levelNum = item?.member?.wealth_level?.level
        /**
         * A missing level or level 0 hides the badge. Level 5, for example, shows the resource
         * that getPackageResId(5) returns.
         */
        if (levelNum == null || levelNum == 0) {
            binding?.imageView?.visibility = View.GONE
        } else {
            binding?.imageView?.visibility = View.VISIBLE
            val resId = GiftLevelResources.getPackageResId(levelNum)
            binding?.imageView?.setImageResource(resId)
        }
        val nation = item?.member?.nation
        /**
         * A null nation hides the text. A missing flag still leaves the leading space before the
         * nation.
         */
        if (nation == null) {
            binding?.idText?.visibility = View.GONE
        } else {
            binding?.idText?.visibility = View.VISIBLE
            binding?.idText?.setText("${item?.member?.national_flag ?: ""} $nation")
        }
        /**
         * A missing age writes an empty text, so a recycled row never keeps the previous row's age.
         */
        binding?.nameText?.setText(item?.member?.age?.toString() ?: "")
        /**
         * Only sex 1 gets the male icon (10x9 dp); any other value, null included, gets the female
         * one (10x10 dp). Bounds are set first because setCompoundDrawables draws with the
         * drawable's existing bounds.
         */
        if (item?.member?.sex == 1) {
            mContext.getDrawable(DrawableIds.genderIconMale)?.apply {
                setBounds(0, 0, dpToPx(10), dpToPx(9))
            }.also { binding?.nameText?.setCompoundDrawables(it, null, null, null) }
            binding?.nameText?.setBackgroundResource(DrawableIds.genderBackgroundMale)
        } else {
            mContext.getDrawable(DrawableIds.genderIconFemale)?.apply {
                setBounds(0, 0, dpToPx(10), dpToPx(10))
            }.also { binding?.nameText?.setCompoundDrawables(it, null, null, null) }
            binding?.nameText?.setBackgroundResource(DrawableIds.genderBackgroundFemale)
        }
        /**
         * Positions 0 through 3 (ranks 1 to 4) get the first colour, and from position 4 (rank 5)
         * on they get the second.
         */
        if (position <= 3) {
            binding?.statusText?.setText("${position + 1}")
            binding?.statusText?.setTextColor(Color.parseColor("#FF0064"))
        } else {
            binding?.statusText?.setText("${position + 1}")
            binding?.statusText?.setTextColor(Color.parseColor("#3B374E"))
        }
        /**
         * A null coin count shows "0" so a recycled row never keeps the previous value.
         */
        if (item?.coins != null) {
            binding?.resText?.setText(item.coins.toString())
        }else {
            binding?.resText?.setText("0")
        }
        /**
         * Set on every bind, replacing the old listener, so a tap reports this row's member; the
         * first argument is always 0.
         */
        binding?.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.invoke(0, item?.member)
            }
        })


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.layoutWeeklyItem, parent, false
        )
        return WeeklyViewHolder(view)
    }

    /**
     * Only swaps the list reference, which getItemCount and later binds then read.
     */
    fun setItems(items: List<Weekly>?) {
        this.items = items
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


}
