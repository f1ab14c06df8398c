/*
 * Lists sign-in days, each row holding its own horizontal list of rewards built with
 * RewardAdapter. selectedIndex is set at construction and only decides which row gets the
 * highlighted background. Taps on a row and on its reward icons follow the same rule: status 3
 * shows a VIP reward toast, status 2 calls clickListener with 1, and any other status does
 * nothing.
 */
package com.quararo.iwee.live.ui.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararo.iwee.live.live.databinding.LiveListBinding
import com.core.common.bean.member.SignDataItem
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ListUtils
import com.core.common.utils.ToastUtils
import com.core.common.utils.onClick
import res.R

class SignDayAdapter (private val context: Context,private val signDays :ArrayList<SignDataItem>,private var selectedIndex : Int,private var clickListener: ((Int) -> Unit)?) : RecyclerView.Adapter<SignDayAdapter.SignDayViewHolder>() {
    inner class SignDayViewHolder(val binding: LiveListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignDayViewHolder {
        val binding = LiveListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignDayViewHolder(binding)
    }

    override fun getItemCount(): Int = signDays.size

    override fun onBindViewHolder(holder: SignDayViewHolder, position: Int) {
        val binding = holder.binding

        //区域
        val signDay = ListUtils.safeGet(signDays, position)
        val awardList = signDay?.award_list
        // A null item or null award_list skips this block and clears the row's reward list.
        if (signDay != null && awardList != null) {
            // A new layout manager and RewardAdapter are created on every bind, so a recycled row
            // never shows the previous day's rewards.
            binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The reward click uses the signDay captured for this bind, so the status it checks
            // belongs to the day bound here.
            val rewardAdapter = RewardAdapter(context, signDay, awardList) {
                if (signDay.status == 3){
                    ToastUtils.makeTextToast(AppContextHolder.getContext().getString(R.string.text_vip_reward))
                }else if(signDay.status == 2){
                    clickListener?.invoke(1)
                }
            }
            binding.listView.adapter = rewardAdapter
        } else {
            // Clearing the adapter stops a recycled row from keeping another day's rewards.
            binding.listView.adapter = null
        }

        //区域
        if (position == selectedIndex){
            binding.rootLayout.setBackgroundResource(R.drawable.background021)
        }else{
            binding.rootLayout.setBackgroundResource(R.drawable.background020)
        }

        //状态
        if (signDay?.status == 1){
           binding.avatarImage.visibility = View.VISIBLE
           binding.emptyText.visibility = View.GONE
        }else{
            binding.avatarImage.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
            // Only day_num values 1 to 7 set a label; any other value leaves emptyText unchanged.
            when (signDay?.day_num) {
                1 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_1)
                2 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_2)
                3 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_3)
                4 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_4)
                5 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_5)
                6 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_6)
                7 -> binding.emptyText.text = AppContextHolder.getContext().getString(R.string.day_sign_7)
            }
        }

        // The listener is replaced on every bind, so it always acts on the signDay of the current
        // position.
        binding.rootLayout.onClick {
            if (signDay?.status == 3) {
                ToastUtils.makeTextToast(AppContextHolder.getContext().getString(R.string.text_vip_reward))
            }else if(signDay?.status == 2){
                //领取
                clickListener?.invoke(1)
            }
        }
    }

}
