/*
 * Fills a ranking row from the item's party_room_rank, which holds two consumption figures, gift
 * and game. The row shows their sum, and shows each side's count and nested list only when that
 * figure is positive. bind first sets 10dp start and end margins on the root, then writes the
 * total, then handles the gift and game halves in the same way. Each half sets every one of its
 * views on every bind, so a rebind fully replaces what the previous item showed.
 */
package com.quabevex.conversation.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.quabevex.conversation.adapter.ConversationMessageAdapter
import com.quabevex.conversation.adapter.GameConsumeAdapter
import com.quabevex.conversation.adapter.GiftConsumeAdapter
import com.quabevex.conversation.bean.MessageUIBean
import msg.msg_api.databinding.EvbeRoRankBinding
import app.live.StringFormatter

class EvbeRoRankViewHolder(
    itemView: View,
    val adapter: ConversationMessageAdapter
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        private val TAG = EvbeRoRankViewHolder::class.java.simpleName
    }

    @get:JvmName("lazyBinding")
    private val binding by lazy {
        EvbeRoRankBinding.bind(itemView)
    }

    fun getBinding(): EvbeRoRankBinding? {
        return binding
    }


    //获取文本消息对象
    fun bind(item: MessageUIBean) {
        getBinding()?.apply {
            root?.apply {
                // The cast requires the root's layout params to be MarginLayoutParams; any other
                // type throws ClassCastException here.
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    marginStart = dpToPx( 10)
                    marginEnd = dpToPx( 10)
                    setLayoutParams(this)
                }
            }
            val evbeRoRank = item.memberExtendBean?.party_room_rank
            // A missing rank or missing field counts as 0, so an item without rank data shows a
            // total of formatCount(0) and hides both halves.
            val gameConsume = evbeRoRank?.game_consume ?: 0
            val giftConsume = evbeRoRank?.gift_consume ?: 0
            // The total is the plain sum before formatting: gift 1200 and game 300 give
            // formatCount(1500).
            totalText?.text = String.format("%s",StringFormatter.formatCount(giftConsume+gameConsume))
            //礼物
            if (giftConsume > 0){
                giftIcon?.visibility = View.VISIBLE
                giftCount?.apply {
                    visibility = View.VISIBLE
                    text = String.format("%s",StringFormatter.formatCount(giftConsume))
                }
                // Inside this apply, adapter is the nested list's own adapter property, not the
                // holder's adapter field; a new GiftConsumeAdapter is built on every bind.
                giftList?.apply {
                    visibility = View.VISIBLE
                    itemAnimator = null
                    // The adapter is built from the top list; when it is null the list is shown
                    // with no adapter.
                    adapter = evbeRoRank?.gift_consume_top?.let { GiftConsumeAdapter(it) }
                }
            }else{
                giftIcon?.visibility = View.GONE
                giftList?.visibility = View.GONE
                giftCount?.visibility = View.GONE
            }
            //游戏
            if (gameConsume > 0){
                gameIcon?.visibility = View.VISIBLE
                gameCount?.apply {
                    visibility = View.VISIBLE
                  text = String.format("%s",StringFormatter.formatCount(gameConsume))
                }
                gameList?.apply {
                    visibility = View.VISIBLE
                    itemAnimator = null
                    // Same rule as the gift list: a null game_consume_top leaves no
                    // adapter attached.
                    adapter = evbeRoRank?.game_consume_top?.let { GameConsumeAdapter(it) }
                }
            }else{
                gameIcon?.visibility = View.GONE
                gameList?.visibility = View.GONE
                gameCount?.visibility = View.GONE
            }

        }
    }
}
