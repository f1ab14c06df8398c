/*
 * Binds one weekly reward tier into a banner card. The card shows the box icon, a "current/total"
 * label, a progress drawable chosen by the item's type and a progress percentage. Missing values
 * count as 0.
 */
package com.zaldanor.evbero.party.view

import androidx.core.content.ContextCompat
import com.zaldanor.business.pay.api.ui.dialog.adapter.BaseBannerAdapter as BannerAdapter
import ui.adapter.BannerViewHolder
import com.zaldanor.evbero.databinding.CardItemBinding
import image.loadUrlAnimated
import resource.R
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import java.math.BigDecimal

class WeekRewardAdapter(data: ArrayList<NorviTraRoomInfoBean.WeekConsumeRewardItem>) :
    BannerAdapter<NorviTraRoomInfoBean.WeekConsumeRewardItem>(data) {


    override fun onBindView(
        holder: BannerViewHolder,
        data: NorviTraRoomInfoBean.WeekConsumeRewardItem,
        position: Int,
        size: Int
    ) {
        val b = CardItemBinding.bind(holder.view)
        b.image.loadUrlAnimated(data.box_icon_url)
        val builder = StringBuilder()
        (data.current_consume ?: 0).let {
            // Values from 0 to 999 print as they are; anything else is shown in thousands, cut
            // down to one decimal with trailing zeros removed. For example, 1250 becomes 1.25,
            // then 1.2, giving "1.2k", and 2000 gives "2k". A negative value also takes this path,
            // so -500 shows "-0.5k".
            if (it < 1000 && it >= 0) {
                builder.append(it.toString())
            } else {
                val db = BigDecimal.valueOf(it * 1.0 / 1000)// 转换为bigDecimal
                // 保留小数点后1位，向下取
                builder.append(db.setScale(1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString())
                builder.append("k")
            }
        }
        builder.append("/")
        (data.consume_total ?: 0).let {
            if (it < 1000 && it >= 0) {
                builder.append(it.toString())
            } else {
                val db = BigDecimal.valueOf(it * 1.0 / 1000)// 转换为bigDecimal
                // 保留小数点后1位，向下取
                builder.append(db.setScale(1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString())
                builder.append("k")
            }
        }
        b.text.text = builder
        // Only type "game" gets the game drawable; "gift" and any other or null type use the gift
        // drawable.
        if (data.type == "game") {
            //用游戏的进度
            b.progress.progressDrawable =
                ContextCompat.getDrawable(AppContextHolder.appContext(), R.drawable.week_reward_progress_game)
        } else {
            //用礼物的进度
            b.progress.progressDrawable =
                ContextCompat.getDrawable(AppContextHolder.appContext(), R.drawable.week_reward_progress_gift)
        }
        (data.consume_total ?: 0).let { total ->
            if (total != 0) {
                val current = data.current_consume ?: 0
                var progress = 100
                // Reaching the total gives 100, and below it the percentage is floored. It is then
                // raised to at least 4, so 10 of 1000 shows 4 and 1500 of 2000 shows 75. A zero
                // total skips this and shows 0.
                if (current < total) progress = current * 100 / total
                if (progress < 4) progress = 4//做最小进度
                b.progress.progress = progress
            } else {
                b.progress.progress = 0
            }
        }

    }
}
