/*
 * Turns a drawable, sized from dp to pixels, into a text span that takes the place of a short
 * placeholder string.
 */
package app.media

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import app.richtext.VerticalCenteredImageSpan
import app.util.dpToPx

object DrawableSpans {

    fun createResSpan(drawableRes: Drawable, width: Int, height: Int): SpannableString {
        val usernameString = SpannableString("<res>")
        drawableRes.setBounds(
            0,
            0,
            dpToPx(width),
            dpToPx(height)
        )
        val imageSpan = VerticalCenteredImageSpan(drawableRes)
        // The span covers indices 0 to 5, which is the whole placeholder, and the exclusive flags
        // keep text typed at either edge out of it.
        usernameString.setSpan(
            imageSpan,
            0,
            5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return usernameString
    }

}
