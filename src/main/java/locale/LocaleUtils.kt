package locale

import android.text.TextUtils
import java.util.Locale

/** The layout direction of a locale: View.LAYOUT_DIRECTION_LTR (0) or View.LAYOUT_DIRECTION_RTL (1). */
object LocaleUtils {
    @JvmStatic fun getLayoutDirection(locale: Locale?): Int = TextUtils.getLayoutDirectionFromLocale(locale)
    @JvmStatic fun getDirection(locale: Locale?): Int = getLayoutDirection(locale)
}
