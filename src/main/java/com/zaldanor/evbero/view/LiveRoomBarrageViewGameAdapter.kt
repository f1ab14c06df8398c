/*
 * Binds each game entry of a banner to a game item layout, loading its icon in one of two ways. A
 * GIF icon gets a resized static PNG preview in plainIcon, each load with its own callback, while
 * the animated GIF loads into gifIcon. Any other icon loads straight into gifIcon and the preview
 * is hidden. The showIndicator reference is shared with both callbacks and decides whether the
 * parent view's indicator is shown once an icon is ready.
 */
package com.zaldanor.evbero.view

import android.view.View
import banner.ImageCallback
import banner.SizedCallback
import com.zaldanor.evbero.databinding.GameItemBinding
import app.image.ImageLoader
import com.zaldanor.evbero.data.bean.NorviTraGame
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class LiveRoomBarrageViewGameAdapter : ImageCallback<NorviTraGame> {
constructor(list: ArrayList<NorviTraGame>, showIndicator: Ref.BooleanRef, view: LiveRoomBarrageView) : super(
    list
) {
    this.showIndicator = showIndicator
    this.view = view
}

private val showIndicator: Ref.BooleanRef
private val view: LiveRoomBarrageView

override fun getLayoutId(): Int = com.ixlazo.R.layout.game_item

override fun onBindView(
    holder: SizedCallback,
    data: NorviTraGame?,
    position: Int,
    size: Int
) {
    val itemBinding = GameItemBinding.bind(holder.view)
    // The match is case-insensitive and can be anywhere in the URL, and a null item or URL counts
    // as not GIF.
    val isGif = data?.icon_url?.contains("gif", true) ?: false
    if (isGif) {
        // gif 图标先显示缩放后的静态图，gif 加载完成后再隐藏静态图
        itemBinding.root.isEnabled = false
        itemBinding.plainIcon.visibility = View.VISIBLE
        ImageLoader.loadUrlWithCallback(
            view = itemBinding.plainIcon as? android.widget.ImageView,
            url = "${data?.icon_url}?x-oss-process=image/resize,m_lfit,h_168,w_168/format,png",
            callback = LiveRoomBarrageViewGamePreviewCallback(itemBinding, showIndicator, view)
        )
        ImageLoader.loadUrlWithCallback(
            view = itemBinding.gifIcon as? android.widget.ImageView,
            url = data?.icon_url,
            callback = LiveRoomBarrageViewGameGifCallback(itemBinding, showIndicator, view)
        )
    } else {
        ImageLoader.loadUrl(itemBinding.gifIcon as? android.widget.ImageView, data?.icon_url)
        itemBinding.plainIcon.visibility = View.GONE
        if (showIndicator.element) view.binding?.indicator?.visibility = View.VISIBLE
    }
}
}
