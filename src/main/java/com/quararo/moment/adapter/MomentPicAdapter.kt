/*
 * Binds a moment's pictures from an observable list into cells, sizing each through bindPicLayout.
 * A lone picture keeps its aspect ratio within a fixed width, while several pictures fill their
 * cells as squares. Tapping the image opens the photo browser on all of the moment's pictures at
 * the tapped index and logs a preview click. Tapping the cell root reports action code 5 to
 * itemClickListener.
 */
package com.quararo.moment.adapter

import ui.adapter.ItemsAdapter
import app.analytics.EventTracker
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.moment.data.MomentListItem
import com.quararo.moment.data.MomentMediaBean
import com.google.android.material.imageview.ShapeableImageView
import com.quararo.moment.databinding.AvatarBinding
import image.loadUrl
import app.moment.LayoutIds
import router.Router
import app.util.dpToPx

class MomentPicAdapter(
    context: Context,
    list: ObservableArrayList<MomentMediaBean>,
    val trackPageId: String?,
    val trackPageName: String?,
    val momentBean: MomentListItem,
    var itemClickListener: ((Int, MomentMediaBean, Int) -> Unit)?,
) : ItemsAdapter<MomentMediaBean, AvatarBinding>(context, list) {

    companion object {}

    override fun getLayoutRes(viewType: Int): Int {
        return LayoutIds.itemMomentPic
    }

    override fun getItemId(position: Int): Long {
        // Item ids are taken from each item's hashCode.
        return items.get(position).hashCode().toLong()
    }

    override fun onBindItem(
        binding: AvatarBinding,
        item: MomentMediaBean,
        position: Int,
        isLastItem: Boolean,
    ) {
        // A single picture keeps its aspect ratio within fixed widths; grids use square cells
        if (items.size == 1) {
            if (item.width != null && item.width != 0 && item.height != null && item.height != 0) {
                val ratio = (item.width!!) * 1.0f / item.height!!
                var maxSize = dpToPx(140)
                val minSize: Int
                // Pictures at 9:16 or taller get a 140 dp wide 9:16 box: if dpToPx(140) is 420,
                // the ratio string is 420:746.
                if (ratio <= 0.5625f) {
                    minSize = maxSize * 16 / 9
                } else {
                    if (ratio >= 1.0f) {
                        // Square and wide pictures get a width of 162 dp, and portrait shapes
                        // between 9:16 and 1:1 keep 140 dp.
                        maxSize = dpToPx(162)
                    }
                    // The height follows the picture's own ratio with integer truncation: 1200x800
                    // at a width of 486 px gives 324, so the ratio string is 486:324.
                    minSize = (item.height!!) * maxSize / item.width!!
                }
                bindPicLayout(binding.avatarImage, item.pic_url, maxSize, "$maxSize:$minSize")
            } else {
                // Missing or zero dimensions fall back to a 162 dp square.
                bindPicLayout(binding.avatarImage, item.pic_url, dpToPx(162), "1:1")
            }
        } else {
            // -1 equals LayoutParams.MATCH_PARENT, so grid cells take their available width and
            // stay square.
            bindPicLayout(binding.avatarImage, item.pic_url, -1, "1:1")
        }

        binding.avatarImage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val imgList =
                    items.map { it.pic_url }
                // The route receives every picture URL, the tapped index, the image view's current
                // size, the poster's member info and the moment id.
                Router.navigate(
                    "/member/photoBrowse",
                    "img_list" to imgList,
                    "pos" to position,
                    "showTitle" to true,
                    "width" to binding.avatarImage.width,
                    "height" to binding.avatarImage.height,
                    "member" to momentBean.member_info,
                    "momentId" to momentBean.moment_id
                )
                EventTracker.trackAppClick(trackPageId, trackPageName, "photo_preview", "图片预览")
            }
        })

        // Action code 5: the picture cell was clicked
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                itemClickListener?.invoke(
                    5,
                    item,
                    position
                )
            }
        })
    }

    fun bindPicLayout(view: ShapeableImageView, url: String?, width: Int, dimensionRatio: String) {
        // The cast requires the image view's parent to be a ConstraintLayout. dimensionRatio is
        // read as width:height, matching the strings built in onBindItem.
        val layoutParams: ConstraintLayout.LayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.dimensionRatio = dimensionRatio
        view.loadUrl(url)
    }
}
