/*
 * Fills each slide of the party list's banner row: the image is stretched to fill its view over a
 * fixed background color and loaded from the bean's preview_url.
 */
package com.zaldanor.evbero.pagetab.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.resource.ColorRes
import com.core.common.bean.commom.OperationPositionBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class PartyBannerAdapter(list: List<OperationPositionBean.OperationBean>?) :
    BannerImageAdapter<OperationPositionBean.OperationBean>(list) {

    override fun onBindView(
        holder: BannerImageHolder?,
        bean: OperationPositionBean.OperationBean?,
        position: Int,
        size: Int
    ) {
        // When the holder or its imageView is null, nothing is bound.
        holder?.imageView?.let {
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setBackgroundColor(ContextCompat.getColor(it.context, ColorRes.bannerBackground))
            // The URL is passed on even when the bean or its preview_url is null.
            ImageLoader.loadUrlAnimated(it, bean?.preview_url)
        }
    }
}
