/*
 * Opens the uCrop screen for an image at a fixed 3:4 aspect ratio, with bottom controls hidden and
 * zoom allowed up to 100 times; the result returns to the fragment under UCrop.REQUEST_CROP.
 */
package app.media

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop

object ImageCropper {

    fun startCrop(
        context: Context,
        fragment: Fragment,
        sourceUri: Uri,
        destinationUri: Uri
    ) {
        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            setMaxScaleMultiplier(100f)
        }

        UCrop.of(sourceUri, destinationUri)
            .withOptions(options)
            .withAspectRatio(3f, 4f)
            .getIntent(context).let { fragment.startActivityForResult(it, UCrop.REQUEST_CROP) }
    }
}
