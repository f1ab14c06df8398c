// Stand-in for the picture selector fork's camera-tile hook (in no served PictureSelector): the host answers whether the camera may open.
package com.luck.picture.lib.adapter

import android.content.Context

interface OnCustomCameraSelectListener {
    fun onCameraSelect(context: Context?): Boolean
}
