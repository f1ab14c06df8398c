package image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.ImageLoader
import app.image.ImageScaleType

/** ImageLoader.loadUrl as an ImageView extension (a null view or blank url loads nothing). */
fun ImageView?.loadUrl(url: String?) {
    ImageLoader.loadUrl(this, url)
}

/** ImageLoader.loadUrlAnimated as an ImageView extension: a cross-faded load with a placeholder. */
fun ImageView?.loadUrlAnimated(url: String?, @DrawableRes placeholderId: Int = -1) {
    ImageLoader.loadUrlAnimated(this, url, placeholderId)
}

/** ImageLoader.loadUrlAnimated as an ImageView extension, optionally cut to a circle. */
fun ImageView?.load(url: String?, @DrawableRes placeholderId: Int = -1, isCircle: Boolean = false) {
    ImageLoader.loadUrlAnimated(this, url, placeholderId, isCircle)
}

/** ImageLoader.loadImageUrl as an ImageView extension. */
fun ImageView?.loadImageUrl(url: String?, @DrawableRes placeholderId: Int = -1, scaleType: ImageScaleType = ImageScaleType.AUTO) {
    ImageLoader.loadImageUrl(this, url, placeholderId, scaleType = scaleType)
}
