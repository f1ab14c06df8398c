// Stand-in for the members the picture selector fork adds to PictureSelectionModel (the served v2.7.3 lacks them): the camera tile's look and hook, and the gallery built as an embeddable fragment.
package com.luck.picture.lib

import android.content.Intent
import android.os.Bundle
import com.luck.picture.lib.adapter.OnCustomCameraSelectListener

/** The camera tile's icon; the stand-in gallery has no camera tile (a device), so it is only kept. */
fun PictureSelectionModel.setCameraIcRes(res: Int): PictureSelectionModel = this

/** The camera tile's background colour (see [setCameraIcRes]). */
fun PictureSelectionModel.setCameraBgColor(color: Int): PictureSelectionModel = this

/** The thumbnail size factor of the fork's image loader; the stand-in grid loads thumbnails at tile size. */
fun PictureSelectionModel.sizeMultiplier(multiplier: Float): PictureSelectionModel = this

/** The host's answer to a tap on the camera tile (see [setCameraIcRes]). */
fun PictureSelectionModel.setOnCustomCameraSelectListener(listener: OnCustomCameraSelectListener?): PictureSelectionModel = this

/**
 * The gallery as a fragment the host embeds; [callback] gets the whole selection after each change
 * (an Intent read by PictureSelector.obtainMultipleResult), true for "replace the selection", and
 * true when the user closed the gallery.
 */
fun PictureSelectionModel.buildPictureFragment(
    style: Bundle,
    callback: (Intent?, Boolean, Boolean) -> Unit,
): PictureSelectorFragment = PictureSelectorFragment().also {
    it.arguments = style
    it.callback = callback
}
