/*
 * Shows games as RecyclerView rows, each with a preview image and a name, and hands the GameBean
 * of the tapped row to onGameClick. The list may be null, which counts as zero rows. setGames
 * replaces the list without notifying the adapter, so the caller has to trigger a refresh for the
 * new games to appear.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import com.core.common.bean.member.response.GameListBean.GameBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.databinding.ShapeImageTextBinding
import app.image.ImageLoader
import app.resource.DrawableIds
import app.resource.LayoutIds

class EvbeRoRequestGameListAdapter(private val mContext: Context,
                                       private var games: List<GameBean> ?= null,
                                       private var onGameClick: ((data: GameBean?) -> Unit)?) :
    RecyclerView.Adapter<EvbeRoRequestGameListAdapter.GameViewHolder>() {

    inner class GameViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Reassigned on every bind to the row being bound, so it never refers to a fixed row.
     */
    private var binding: ShapeImageTextBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val itemView = holder.itemView
        binding = ShapeImageTextBinding.bind(itemView)

        // An out-of-range position or a null list gives null data, which leaves the title empty
        // and makes a tap pass null to onGameClick.
        val data = games?.safeGetItem(position)

        ImageLoader.loadImageUrl(binding?.avatarImage, data?.preview_url,
            DrawableIds.gamePreviewPlaceholder)

        binding?.titleText?.text = data?.name ?: ""

        // The click passes the data captured when the row was bound.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                onGameClick?.invoke(data)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        return GameViewHolder(
            view = LayoutInflater
                .from(mContext)
                .inflate(LayoutIds.gameListItem, parent, false))
    }

    fun setGames(games: List<GameBean>?){
        this.games = games
    }

    override fun getItemCount(): Int {
        return games?.count() ?: 0
    }

}
