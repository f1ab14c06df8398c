/*
 * Binds each banner entry into the banner library's image holder. It first paints the slot with
 * the banner background color, then hands the entry's preview URL to the animated image loader.
 */
package com.quabevex.conversation

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.core.common.bean.commom.OperationPositionBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.image.ImageLoader
import res.ColorRes

internal class ConversationBannerAdapter(data: List<OperationPositionBean.OperationBean>?) :
    BannerImageAdapter<OperationPositionBean.OperationBean>(data) {
    override fun onBindView(holder: BannerImageHolder?, data: OperationPositionBean.OperationBean?, position: Int, size: Int) {
        // A null holder or image view skips binding entirely. A null entry still gets the
        // background color and passes a null URL to the loader.
        holder?.imageView?.run {
            setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.bannerBackground))
            ImageLoader.loadUrlAnimated(this, data?.preview_url)
        }
    }
}
