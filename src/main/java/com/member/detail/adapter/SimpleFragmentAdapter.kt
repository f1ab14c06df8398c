package com.member.detail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.image.ImageLoader
import com.core.common.bean.member.Picture

/**
 * The album pager of the member detail page: one picture a page. A tap reports the picture's url,
 * its position and the size it is shown at, for the photo browser.
 */
class SimpleFragmentAdapter(
    private val pictures: List<Picture>?,
    private val onClick: (url: String?, pos: Int?, width: Int?, height: Int?) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = pictures?.size ?: 0

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val url = pictures?.getOrNull(position)?.path
        val imageView = ImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onClick(url, position, it.width, it.height) }
        }
        ImageLoader.loadUrl(imageView, url)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // The list is refilled in place when the member reloads, so every page is rebuilt.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
