/*
 * Turns a number into a list of ImageViews, one per character, each showing a digit image from a
 * chosen style set. Both builders first clear and refill the shared imageList with eleven resource
 * ids, then look up each character by its numeric value. createNumberImages takes a string and
 * draws '.' from index 10, while createGiftImages takes an Int and can put the index 10 image in
 * front. Because imageList is one object-level list rebuilt on every call, its contents reflect
 * only the most recent call's style.
 */
package com.core.common.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.log.SharedLogger
import app.resources.ResourceIds
import app.util.dpToPx

object GiftNumberImageUtils {

    /**
     * WHITE and GOLD get their own branch only in createGiftImages, and LEVEL_TWO to LEVEL_FOUR
     * only in createNumberImages. Every other value falls to that method's else branch, so WHITE
     * passed to createNumberImages gets level-one images and LEVEL_TWO passed to createGiftImages
     * gets yellow ones.
     */
    enum class GiftImageType {
        WHITE,
        YELLOW,
        GOLD,
        LEVEL_ONE,
        LEVEL_TWO,
        LEVEL_THREE,
        LEVEL_FOUR
    }

    /**
     * Public and mutable, it holds the style set of whichever builder ran last. The order of adds
     * matters: position 0 to 9 equals the digit value, and position 10 holds the extra glyph.
     */
    var imageList = arrayListOf<Int>()

    /**
     * Each height is fixed at sizeDp converted by dpToPx while the width wraps content, so each
     * glyph keeps its own aspect ratio.
     */
    fun createNumberImages(
        number: String,
        context: Context?,
        imageType: GiftImageType,
        size: Int,
    ): ArrayList<ImageView> {
        imageList.clear()

        when (imageType) {
            GiftImageType.LEVEL_TWO -> {
                imageList.add(ResourceIds.levelTwoDigit0)
                imageList.add(ResourceIds.levelTwoDigit1)
                imageList.add(ResourceIds.levelTwoDigit2)
                imageList.add(ResourceIds.levelTwoDigit3)
                imageList.add(ResourceIds.levelTwoDigit4)
                imageList.add(ResourceIds.levelTwoDigit5)
                imageList.add(ResourceIds.levelTwoDigit6)
                imageList.add(ResourceIds.levelTwoDigit7)
                imageList.add(ResourceIds.levelTwoDigit8)
                imageList.add(ResourceIds.levelTwoDigit9)
                imageList.add(ResourceIds.levelTwoDot)//for dot
            }

            GiftImageType.LEVEL_THREE -> {
                imageList.add(ResourceIds.levelThreeDigit0)
                imageList.add(ResourceIds.levelThreeDigit1)
                imageList.add(ResourceIds.levelThreeDigit2)
                imageList.add(ResourceIds.levelThreeDigit3)
                imageList.add(ResourceIds.levelThreeDigit4)
                imageList.add(ResourceIds.levelThreeDigit5)
                imageList.add(ResourceIds.levelThreeDigit6)
                imageList.add(ResourceIds.levelThreeDigit7)
                imageList.add(ResourceIds.levelThreeDigit8)
                imageList.add(ResourceIds.levelThreeDigit9)
                imageList.add(ResourceIds.levelThreeDot)
            }

            GiftImageType.LEVEL_FOUR -> {
                imageList.add(ResourceIds.levelFourDigit0)
                imageList.add(ResourceIds.levelFourDigit1)
                imageList.add(ResourceIds.levelFourDigit2)
                imageList.add(ResourceIds.levelFourDigit3)
                imageList.add(ResourceIds.levelFourDigit4)
                imageList.add(ResourceIds.levelFourDigit5)
                imageList.add(ResourceIds.levelFourDigit6)
                imageList.add(ResourceIds.levelFourDigit7)
                imageList.add(ResourceIds.levelFourDigit8)
                imageList.add(ResourceIds.levelFourDigit9)
                imageList.add(ResourceIds.levelFourDot)
            }

            else -> {
                imageList.add(ResourceIds.levelOneDigit0)
                imageList.add(ResourceIds.levelOneDigit1)
                imageList.add(ResourceIds.levelOneDigit2)
                imageList.add(ResourceIds.levelOneDigit3)
                imageList.add(ResourceIds.levelOneDigit4)
                imageList.add(ResourceIds.levelOneDigit5)
                imageList.add(ResourceIds.levelOneDigit6)
                imageList.add(ResourceIds.levelOneDigit7)
                imageList.add(ResourceIds.levelOneDigit8)
                imageList.add(ResourceIds.levelOneDigit9)
                imageList.add(ResourceIds.levelOneDot)
            }
        }

        val imageViewList = ArrayList<ImageView>()
        val digits = number.toCharArray()
        // A size of 0 means 15 dp; any other value, negative included, passes through unchanged.
        val sizeDp = if (size == 0) 15 else size
        digits.forEachIndexed { index, char ->

            val imageView = ImageView(context)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(sizeDp)
            )
            imageView.layoutParams = layoutParams

            // The dot glyph sits at index 10, so "1.5" yields three views: digit 1, the dot, and
            // digit 5.
            if (char == '.') {
                imageView.setImageResource(imageList[10])

            } else {
                // A character that is not a digit, such as ',' or '-', makes Integer.valueOf
                // throw. The exception is swallowed, so the view is still added but has no image
                // set.
                try {
                    val intChar = char.toString()
                    imageView.setImageResource(imageList[Integer.valueOf(intChar)])
                } catch (e: Exception) {
                }
            }

            imageViewList.add(imageView)
        }
        return imageViewList
    }

    /**
     * Each view is sizeDp wide and sizeDp times scale tall; with size 20 and the default scale of
     * 1.5, that is 20 by 30 dp before dpToPx converts it.
     */
    fun createGiftImages(
        number: Int,
        context: Context?,
        imageType: GiftImageType,
        size: Int,
        colon: Boolean = true,
        scale: Float = 1.5f
    ): ArrayList<ImageView> {
        imageList.clear()

        when (imageType) {
            GiftImageType.WHITE -> {
                imageList.add(ResourceIds.whiteDigit0)
                imageList.add(ResourceIds.whiteDigit1)
                imageList.add(ResourceIds.whiteDigit2)
                imageList.add(ResourceIds.whiteDigit3)
                imageList.add(ResourceIds.whiteDigit4)
                imageList.add(ResourceIds.whiteDigit5)
                imageList.add(ResourceIds.whiteDigit6)
                imageList.add(ResourceIds.whiteDigit7)
                imageList.add(ResourceIds.whiteDigit8)
                imageList.add(ResourceIds.whiteDigit9)
                imageList.add(ResourceIds.whitePrefix)
            }

            GiftImageType.GOLD -> {
                imageList.add(ResourceIds.goldDigit0)
                imageList.add(ResourceIds.goldDigit1)
                imageList.add(ResourceIds.goldDigit2)
                imageList.add(ResourceIds.goldDigit3)
                imageList.add(ResourceIds.goldDigit4)
                imageList.add(ResourceIds.goldDigit5)
                imageList.add(ResourceIds.goldDigit6)
                imageList.add(ResourceIds.goldDigit7)
                imageList.add(ResourceIds.goldDigit8)
                imageList.add(ResourceIds.goldDigit9)
                imageList.add(ResourceIds.goldPrefix)
            }

            else -> {
                // For yellow default all types of gift
                imageList.add(ResourceIds.yellowDigit0)
                imageList.add(ResourceIds.yellowDigit1)
                imageList.add(ResourceIds.yellowDigit2)
                imageList.add(ResourceIds.yellowDigit3)
                imageList.add(ResourceIds.yellowDigit4)
                imageList.add(ResourceIds.yellowDigit5)
                imageList.add(ResourceIds.yellowDigit6)
                imageList.add(ResourceIds.yellowDigit7)
                imageList.add(ResourceIds.yellowDigit8)
                imageList.add(ResourceIds.yellowDigit9)
                imageList.add(ResourceIds.yellowPrefix)
            }
        }

        val imageViewList = ArrayList<ImageView>()
        // Digits come from the decimal string of number, so 305 gives '3', '0', '5'. Callers must
        // pass a non-negative number, because a leading '-' makes Integer.valueOf throw
        // NumberFormatException and this loop has no catch.
        val digits = number.toString().toCharArray()
        val sizeDp = if (size == 0) 15 else size
        // Logs at warn level the style set size, which every branch above fills to 11, along with
        // the number and its digit count.
        SharedLogger.warn("GiftNumberToImageUtils", " imageList  ${imageList.size}    $number    ${digits.size} ")

        digits.forEachIndexed { index, char ->

            val imageView = ImageView(context)
            val layoutParams = ViewGroup.LayoutParams(
                dpToPx(sizeDp), dpToPx(sizeDp * (scale))
            )
            imageView.layoutParams = layoutParams

            val intChar = char.toString()
            val digit = Integer.valueOf(intChar)
            val res = imageList[digit]
            imageView.setImageResource(res)

            imageViewList.add(imageView)
        }

        // When colon is true, the default, the index 10 glyph is built at the same size and
        // inserted at position 0, so 42 gives the prefix glyph, then 4, then 2.
        if (colon) {
            val imageView = ImageView(context)
            val layoutParams = ViewGroup.LayoutParams(
                dpToPx(sizeDp), dpToPx(sizeDp * (scale))
            )
            imageView.layoutParams = layoutParams
            imageView.setImageResource(imageList[10])

            imageViewList.add(0, imageView)
        }

        return imageViewList
    }
}
