/*
 * Binds each banner page to an operation item: it sets a fixed background colour on the holder's
 * image view, then loads the item's preview URL into it through ImageLoader.
 */
package com.zaldanor.home.dialog

import androidx.core.content.ContextCompat
import com.core.common.bean.commom.OperationPositionBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import app.image.ImageLoader

class BannerAdapter(datas: List<OperationPositionBean.OperationBean?>?) :
    BannerImageAdapter<OperationPositionBean.OperationBean>(datas) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: OperationPositionBean.OperationBean?,
        position: Int,
        size: Int
    ) {
        // If the holder or its image view is null, nothing is bound for that page.
        holder?.imageView?.apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_1B0D24))
            ImageLoader.load(this, data?.preview_url)
        }
    }
}
