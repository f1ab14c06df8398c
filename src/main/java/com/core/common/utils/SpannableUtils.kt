/*
 * Attaches image and color spans to ranges of a SpannableStringBuilder, builds one-character image
 * strings, sets compound drawables on a TextView, and maps degree numbers to drawable resources.
 * The add methods find the first place a marker substring occurs in a plain string and put the
 * span at those indices in the builder. The builder must therefore hold the same characters at the
 * same positions as that string. Sizes are given in dp and converted to pixels before setBounds,
 * and those bounds decide the size the image is drawn at.
 */
package com.core.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import core.R
import app.richtext.VerticalCenteredImageSpan
import app.util.dpToPx

object SpannableUtils {

    // 添加 Drawable Span 到 SpannableStringBuilder
    fun addDrawableSpan(context: Context, ssb: SpannableStringBuilder, text: String, convertType: String, drawableId: Int, width: Int, height: Int) {

        // Only the first occurrence of convertType gets a span; a marker that appears twice leaves
        // the second as plain text.
        if (text.contains(convertType)) {
            val start = text.indexOf(convertType)
            val drawable = ContextCompat.getDrawable(context, drawableId)
            // When the resource can't be loaded, getDrawable gives null and ssb is left unchanged.
            drawable?.let {
                it.setBounds(0, 0, width.dpToPx(), height.dpToPx())
                val imageSpan = VerticalCenteredImageSpan(it)
                ssb.setSpan(imageSpan, start, start + convertType.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun addBitmapSpan(context: Context, ssb: SpannableStringBuilder, text: String, convertType: String, bitmap: Bitmap, width: Int, height: Int) {

        if (text.contains(convertType)) {
            val start = text.indexOf(convertType)
            // Wrapping the bitmap with the context's resources ties it to the display density, but
            // the bounds set next still fix the drawn size.
            val drawable = BitmapDrawable(context.resources, bitmap)
            drawable.setBounds(0, 0, width.dpToPx(), height.dpToPx())
            val imageSpan = VerticalCenteredImageSpan(drawable)
            ssb.setSpan(imageSpan, start, start + convertType.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun addColorSpan(ssb: SpannableStringBuilder, originalText: String, convertType: String, colorString: String) {

        if (originalText.contains(convertType)) {
            val start = originalText.indexOf(convertType)
            val end = start + convertType.length
            if (start >= 0) {
                // Color.parseColor throws IllegalArgumentException for a string it can't parse,
                // such as an empty one, so a bad colorString fails here.
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor(colorString)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun buildDrawableSpace(context: Context, drawableId: Int, width: Int, height: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ContextCompat.getDrawable(context, drawableId)?.let {
            it.setBounds(0, 0, width.dpToPx(), height.dpToPx())
            val imageSpan = VerticalCenteredImageSpan(it)
            // The image span covers this single placeholder character at index 0 to 1, so the
            // image is drawn in its place.
            ssb.append(" ")
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Works like buildDrawableSpace, but the hidden placeholder is the letter "a", which is what
     * the text holds if it is copied or measured.
     */
    fun buildDrawableLetter(context: Context, drawableId: Int, width: Int, height: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ContextCompat.getDrawable(context, drawableId)?.let {
            it.setBounds(0, 0, width.dpToPx(), height.dpToPx())
            val imageSpan = VerticalCenteredImageSpan(it)
            ssb.append("a")
            ssb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Relative variant: the drawable goes at the end edge, which is the left side in a
     * right-to-left layout; the zero ids clear the other three slots, and the call returns null
     * when textView is null.
     */
    fun setRightDrawable(textView: TextView?, drawableId: Int): Unit? {
        return textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
    }

    fun setLeftDrawable(textView: TextView?, drawableId: Int): Unit? {
        return textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
    }

    /**
     * Only the seven listed values have their own icons; null or any other value, for example 90,
     * falls through to ic_orientation_default.
     */
    fun degreesToOrientation(deg: Int? = null): Int {
        return when (deg) {
            270 -> R.drawable.ic_orientation_270
            114 -> R.drawable.ic_orientation_114
            72 -> R.drawable.ic_orientation_72
            48 -> R.drawable.ic_orientation_48
            54 -> R.drawable.ic_orientation_54
            30 -> R.drawable.ic_orientation_30
            36 -> R.drawable.ic_orientation_36
            else -> R.drawable.ic_orientation_default
        }
    }

    /**
     * Only 54, 66 and 270 map to their own icons; any other value, including null, yields the
     * default alt icon.
     */
    fun degreesToAltOrientation(deg: Int? = null): Int {
        return when (deg) {
            54 -> R.drawable.ic_alt_orientation_54
            66 -> R.drawable.ic_alt_orientation_66
            270 -> R.drawable.ic_alt_orientation_270
            else -> R.drawable.ic_alt_orientation_default
        }
    }
}
