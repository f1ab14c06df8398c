package liveroom

import android.widget.FrameLayout
import app.image.ImageLoader
import com.business.gift.common.bean.GiftEnterAnimBean
import com.business.gift.common.widget.GiftFloatSingleView

/** Shows a sent gift's entry bar in this frame (the gift's icon, sender and count), removed when it ends. */
fun FrameLayout.addEnterGiftMessage(bean: GiftEnterAnimBean) {
    val view = GiftFloatSingleView(context)
    ImageLoader.loadBitmapFromUrl(context, bean.gift?.icon_url, callback = { bitmap ->
        if (bitmap != null) {
            addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            view.startEnterAnimation(bean, bitmap, 0) { removeView(view) }
        }
    })
}
