/*
 * Binds a list of PribeRixBean records into cards inflated from coin_item, sizing and colouring
 * each card by the style code given at construction. Records whose sku_type differs from the
 * accepted type, or every record when hideState is set, are drawn in a dimmed disabled look.
 * setPribeRix stores the list and rebinds everything; onBindViewHolder then shows one media panel
 * chosen by gift_type. Video views bound for gift type 16 are collected into two lists, and
 * setPaused releases the players in those lists. The shared paused flag also decides whether an
 * ended gift video loops again.
 */
package com.zaldanor.business.pay.api.ui.coin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.file.FenraRiaUtil
import app.image.ImageLoader
import collection.safeGetItem
import app.res.UiKit
import app.ui.binding.GiftAvatarBinding
import app.ui.res.R
import app.util.dpToPx
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.VideoResReceiver
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import text.isNullLiteral

/**
 * Adapter whose look depends on three constructor values fixed for its lifetime, so changing the
 * style or the accepted sku type needs a new adapter.
 */
class CoinItemAdapter(
    val mContext: Context,
    /**
     * 样式
     * 0 默认背景，宽度铺满
     * 1 默认背景，宽度铺满，小样式
     * 2 默认背景，固定宽度
     * 3 高亮背景，宽度铺满，小样式
     * 4 高亮背景，固定宽度
     */
    private val style: Int,
    /**
     * 可用的sku类型
     */
    private val skuType: Int,
    /**
     * 隐藏时间标签，并按不可用样式显示
     */
    private val hideState: Boolean = false
): RecyclerView.Adapter<CoinItemAdapter.ItemViewHolder>() {

    /**
     * Holds only the most recently bound item.
     */
    private var binding: GiftAvatarBinding? = null

    /**
     * Backing list for getItemCount and onBindViewHolder; it is replaced only through setPribeRix,
     * so edits made to the list elsewhere show only after a rebind.
     */
    private var pribeRix: List<PribeRixBean>? = null

    // 管理视频View的引用，用于释放
    private val mp4Views = ArrayList<TransparentVideoView>()
    /**
     * giftVideo views that have played a clip, kept until setPaused(true) stops and releases them;
     * mp4Views is its counterpart when UiKit.refreshStyle is 1.
     */
    private val giftViews = ArrayList<GiftTransparentVideoView>()

    /**
     * 是否暂停
     */
    private var paused = false

    /**
     * Views are recycled, so every bind sets each visibility, colour and alpha it uses; a property
     * left unset would keep the previous record's value.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        binding = GiftAvatarBinding.bind(holder.itemView)

        // The layout params are changed in place and then set back on the views below, so the new
        // width and height take effect.
        var root = binding?.root?.layoutParams
        val icon = binding?.icon?.layoutParams
        // A style outside 0 to 4 matches no branch and keeps whatever size and colours the
        // recycled view already had.
        when (style) {
            0 -> {
                root?.width = ViewGroup.LayoutParams.MATCH_PARENT
                icon?.height = 115.dpToPx()
                binding?.icon?.setBackgroundResource(R.drawable.item_bg_default)
                binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title))
                binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle))
            }
            1 -> {
                root?.width = ViewGroup.LayoutParams.MATCH_PARENT
                icon?.height = 89.dpToPx()
                binding?.icon?.setBackgroundResource(R.drawable.item_bg_default)
                binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title))
                binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle))
            }
            2 -> {
                root?.width = 140.dpToPx()
                icon?.height = 115.dpToPx()
                binding?.icon?.setBackgroundResource(R.drawable.item_bg_default)
                binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title))
                binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle))
            }
            3 -> {
                root?.width = ViewGroup.LayoutParams.MATCH_PARENT
                icon?.height = 89.dpToPx()
                binding?.icon?.setBackgroundResource(R.drawable.item_bg_highlight)
                binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title_highlight))
                binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle_highlight))
            }
            4 -> {
                root?.width = 140.dpToPx()
                icon?.height = 115.dpToPx()
                binding?.icon?.setBackgroundResource(R.drawable.item_bg_highlight)
                binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title_highlight))
                binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle_highlight))
            }
        }
        // Setting the params again requests a new layout; changing their fields alone does not.
        binding?.root?.setLayoutParams(root)
        binding?.icon?.setLayoutParams(icon)

        val mp = pribeRix?.safeGetItem(position)
        // The disabled look must come after the style switch because it overrides the background
        // and text colours set there. When mp is null, null never equals the Int skuType, so such
        // a card is also drawn disabled.
        if (hideState || mp?.sku_type != skuType) {
            binding?.bottomPanel?.alpha = 0.5f
            binding?.icon?.setBackgroundResource(R.drawable.item_bg_disabled)
            binding?.countText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.title_disabled))
            binding?.nameText?.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.subtitle_disabled))
            // timeText shows only when a card is disabled by an sku mismatch; with hideState it
            // stays hidden.
            if (hideState) {
                binding?.timeText?.isVisible = false
            } else {
                binding?.timeText?.isVisible = true
            }
        } else {
            binding?.bottomPanel?.alpha = 1f
            binding?.timeText?.isVisible = false
        }
        if (isNullLiteral(mp?.extra)) {
            binding?.levelText?.isVisible = false
        } else {
            binding?.levelText?.isVisible = true
            binding?.levelText?.text = mp?.extra
        }
        // name fills countText and desc_content fills nameText, so each field goes to the opposite
        // view from what its name suggests.
        binding?.countText?.text = mp?.name
        binding?.nameText?.text = mp?.desc_content
        // All optional panels are hidden first, and the gift_type branch below shows just the one
        // it needs.
        binding?.corner?.isVisible = false
        binding?.avatar?.isVisible = false
        binding?.topPanel?.isVisible = false
        binding?.giftPanel?.isVisible = false
        when (mp?.gift_type) {
            2 -> {
                binding?.avatar?.isVisible = true
                // With a dynamic_url, the path built under svga_res/ is passed with the static
                // image; otherwise only the static image is shown.
                if (!mp?.dynamic_url.isNullOrEmpty()) {
                    val path = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/" + mp?.dynamic_url)
                    binding?.avatar?.showAvatarWithUrl(null, mp?.static_url, path)
                } else {
                    binding?.avatar?.showAvatarStatesWithUrl(null, mp?.static_url)
                }
            }
            4 -> {
                binding?.topPanel?.isVisible = true
                // The path is built even when dynamic_url is null or empty, and the emptiness
                // check below is made on the resolved path.
                val dynamicPath = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/" + mp?.dynamic_url)
                // 动态资源路径不为空，显示SVGA，否则加载图片
                if (!dynamicPath.isNullOrEmpty()) {
                    binding?.bannerSvga?.setmLoops(-1)
                    binding?.bannerSvga?.showEffectWithPathTo(dynamicPath, null, null, null, null)
                    binding?.badge?.isVisible = false
                    binding?.bannerSvga?.isVisible = true
                } else {
                    ImageLoader.loadUrlAnimated(binding?.badge, mp?.static_url)
                    binding?.badge?.isVisible = true
                    binding?.bannerSvga?.isVisible = false
                }
            }
            16 -> {
                binding?.giftPanel?.isVisible = true
                // Gift media is resolved from car_dynamic_url, not from dynamic_url as in the
                // other branches.
                val giftPath = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), "svga_res/" + mp?.car_dynamic_url)
                // 资源路径不为空且为svga或者mp4格式时加载动态资源，否则加载静态图片
                if (giftPath.isNullOrEmpty() || !(giftPath.endsWith("mp4") || giftPath.endsWith("svga"))) {
                    binding?.transparentVideo?.isVisible = false
                    binding?.giftVideo?.isVisible = false
                    binding?.giftSvga?.isVisible = false
                    // 静态图片加载
                    binding?.frame?.isVisible = true
                    ImageLoader.loadUrlAnimated(binding?.frame, mp?.static_url)
                } else {
                    binding?.frame?.isVisible = false
                    if (giftPath.endsWith("mp4")) {
                        binding?.giftSvga?.isVisible = false
                        // setPaused reads the same flag to choose which list to release, so it
                        // matches the player chosen here.
                        if (UiKit.refreshStyle == 1) {
                            binding?.giftVideo?.isVisible = false
                            binding?.transparentVideo?.isVisible = true
                            // A recycled view is rebound many times, so the contains check keeps
                            // it from being registered more than once.
                            if (!mp4Views.contains(binding?.transparentVideo)) {
                                binding?.transparentVideo?.let { mp4Views.add(it) }
                            }
                            val videoRes = VideoResReceiver.VideoRes(path = giftPath, loop = true, volume = 0f)
                            binding?.transparentVideo?.setDataRes(videoRes)
                        } else {
                            binding?.transparentVideo?.isVisible = false
                            binding?.giftVideo?.isVisible = true
                            if (!giftViews.contains(binding?.giftVideo)) {
                                binding?.giftVideo?.let { giftViews.add(it) }
                            }
                            binding?.giftVideo?.setVideoFromUri(AppContextHolder.getContext(), Uri.parse(giftPath))
                            // The view is captured in a local because the binding field points to
                            // whichever item was bound last when the clip ends. Without this, the
                            // listener would restart the wrong view.
                            val endedVideo = binding?.giftVideo
                            binding?.giftVideo?.setOnVideoEndedListener {
                                if (!paused) {
                                    endedVideo?.reStartPlayer()
                                }
                            }
                        }
                    } else {
                        binding?.giftSvga?.isVisible = true
                        binding?.transparentVideo?.isVisible = false
                        binding?.giftVideo?.isVisible = false
                        binding?.giftSvga?.setmLoops(-1)
                        binding?.giftSvga?.showEffectWithPathTo(giftPath, null, null, null, null)
                    }
                }
            }
            else -> {
                // For any other gift_type, including a null record, the corner image shows only
                // when static_url is present.
                if (mp?.static_url.isNullOrEmpty()) {
                    binding?.corner?.isVisible = false
                } else {
                    binding?.corner?.isVisible = true
                    ImageLoader.loadUrlAnimated(binding?.corner, mp?.static_url)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.coin_item, parent, false)
        return ItemViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPribeRix(pribeRix: List<PribeRixBean>?) {
        // A null list is accepted and gives zero items; notifyDataSetChanged rebinds every visible
        // card.
        this.pribeRix = pribeRix
        notifyDataSetChanged()
    }

    /**
     * Pausing releases every player registered so far, whatever its position; resuming rebinds the
     * items. The paused flag also stops giftVideo from restarting when its clip ends.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (!paused) {
            // Resuming does not restart players directly. Rebinding sets the video data again and
            // registers the views afresh in the lists.
            notifyDataSetChanged()
            return
        }
        // After release, each list is cleared so the next pause does not release the same views
        // again.
        if (UiKit.refreshStyle == 1) {
            // 释放mp4播放器
            mp4Views.forEach {
                it.release()
            }
            mp4Views.clear()
        } else {
            // 停止并释放gift视频
            giftViews.forEach {
                it.stop()
                it.release()
            }
            giftViews.clear()
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so nothing is bound until setPribeRix supplies data.
        return pribeRix?.size ?: 0
    }

    inner class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * This is the same view as itemView; onBindViewHolder binds through itemView rather than
         * this property.
         */
        val rootView = view
    }
}
