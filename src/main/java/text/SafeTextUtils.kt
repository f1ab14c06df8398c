package text

/** Null-safe text checks. */
object SafeTextUtils {
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** The first maxLength characters followed by "...", or the text itself when it is no longer. */
    @JvmStatic fun truncate(text: String, maxLength: Int): String =
        if (text.length <= maxLength) text else text.substring(0, maxLength) + "..."
}
