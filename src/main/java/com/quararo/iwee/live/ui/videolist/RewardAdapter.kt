/*
 * Shows the rewards of one sign-in day as a row of icons with counts, dimmed according to the
 * day's status. The day item is fixed at construction and read on every bind, while each reward is
 * taken from the list by position. A tap on any reward calls clickListener with 1, so the caller
 * decides what a tap does.
 */
package com.quararo.iwee.live.ui.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quararo.iwee.live.live.databinding.ItemStrokeTextBinding
import app.image.ImageLoader
import com.core.common.bean.member.SignDataItem
import com.core.common.utils.ListUtils
import com.core.common.utils.onClick

class RewardAdapter(private val context:Context,private val signDataItem: SignDataItem?,private val rewards : ArrayList<SignDataItem.SignReward>,var clickListener: ((Int) -> Unit)? ) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {

    inner class RewardViewHolder(val binding: ItemStrokeTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = ItemStrokeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardViewHolder(binding)
    }

    override fun getItemCount(): Int = rewards.size

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        val binding = holder.binding

        //图片
        val rewardItem = ListUtils.safeGet(rewards, position)
        ImageLoader.loadImageUrl(binding.iconFirst, rewardItem?.icon_url)
        // award_count is shown after an x, so a count of 3 reads x3.
        binding.strokeLabel.text = "x${rewardItem?.award_count?.toString()}"

        //VIP标签
        if (rewardItem?.is_vip == true){
            // Both branches set visibility because recycled holders keep the values from their
            // last bind.
            binding.label.visibility = View.VISIBLE
            binding.iconSecond.visibility = View.VISIBLE
        }else{
            binding.label.visibility = View.GONE
            binding.iconSecond.visibility = View.GONE
        }

        // A day with status 1 dims every reward; otherwise VIP rewards are at full alpha only when
        // status is 3, and plain rewards are always at full alpha. For example, status 2 with a
        // VIP reward gives 0.5.
        if (signDataItem?.status == 1){
            //已签到
            binding.iconFirst.alpha = 0.5f
            binding.strokeLabel.alpha = 0.5f

        }else{
            if (rewardItem?.is_vip == true){
                if (signDataItem?.status == 3){
                    binding.iconFirst.alpha = 1.0f
                    binding.strokeLabel.alpha = 1.0f
                }else{
                    binding.iconFirst.alpha = 0.5f
                    binding.strokeLabel.alpha = 0.5f
                }
            }else{
                binding.iconFirst.alpha = 1.0f
                binding.strokeLabel.alpha = 1.0f
            }
        }

        //描边
        if (signDataItem?.day_num == 7 && position == 0){
            // The count label is hidden only for the first reward of day_num 7; every other reward
            // shows it.
            binding.strokeLabel.visibility = View.GONE
        }else{
            binding.strokeLabel.visibility = View.VISIBLE
        }

        //点击
        binding.rootLayout.onClick{

            // The position is not passed on; the listener always receives 1.
            clickListener?.invoke(1)
        }

    }
}
