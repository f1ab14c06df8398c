/*
 * Displays game cards with a preview image and name. A tap opens the game's full room route and
 * sends a click event to the Sensors tracker. Each card that is attached to the window reports an
 * exposure event. The list is replaced whole through setGames, which redraws everything; a null
 * list shows no cards.
 */
package com.member.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import com.core.common.bean.member.response.GameListBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.AvatarCardBinding
import app.image.ImageLoader
import router.Router
import service.ServiceLocator
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import collection.safeGetItem

class MemberGameListAdapter(private val context: Context?) : RecyclerView.Adapter<MemberGameListAdapter.GameViewHolder>() {

    private var games: List<GameListBean.GameBean>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setGames(value: List<GameListBean.GameBean>?) {
        games = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // A missing item leaves data null, so the image loads a null URL, the name is cleared and
        // the route opens with a null game_id.
        val data = games?.safeGetItem(position)

        holder.binding.apply {
            ImageLoader.load(avatarImage, data?.preview_url)
            nameText.text = data?.name
            root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router.navigate(
                        "/game/fullRoom",
                        "game_id" to data?.game_id,
                        "room_id" to 0,
                        "from" to "mine"
                    )

                    // The event is filled inside apply and then tracked; when ServiceLocator
                    // returns no SensorsTracker, the safe call skips tracking.
                    AnalyticsEvent("AppClickEvent").apply {
                        putString("\$title", "my_page")
                        putString("title_cn", "我的")
                        putString("\$element_content", "game_center_icon")
                        putString("element_content_cn", "游戏中心icon")
                        putString("game_id", data?.game_id)
                    }.also {
                        ServiceLocator.get(SensorsTracker::class.java)?.track(it)
                    }
                }
            })
        }
    }

    override fun onViewAttachedToWindow(holder: GameViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Skips the exposure when the holder is no longer bound or its position is past the list,
        // since games?.get would throw; with 3 games a position of 3 returns here, and a null list
        // counts as size 0.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION || holder.bindingAdapterPosition >= (games?.size
                ?: 0)
        ) return

        EventTracker.appElementExpose("my_page", "我的", "game_center_icon", "游戏中心icon") {
            put("game_id", games?.get(holder.bindingAdapterPosition)?.game_id ?: "")
        }
    }

    override fun getItemCount(): Int {
        return games?.size ?: 0
    }

    inner class GameViewHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root)
}
