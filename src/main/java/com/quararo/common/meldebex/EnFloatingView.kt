/*
 * Inflates the given layout into this magnet view and keeps the first ImageView found, so
 * setIconImage can swap that view's picture.
 */
package com.quararo.common.meldebex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/**
 * The default floating window: the given layout inside a magnet view, with an icon image.
 */
class EnFloatingView(context: Context, @LayoutRes layoutId: Int) : FloatingMagnetView(context) {

    private val icon: ImageView? = inflate(context, layoutId, this).let { findImage(it) }

    fun setIconImage(@DrawableRes resId: Int) {
        if (resId != 0) icon?.setImageResource(resId)
    }

    private fun findImage(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            // The search is depth-first in child order, so an ImageView nested in the first child
            // is found before a direct second child.
            for (i in 0 until view.childCount) findImage(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
