package text

// Keeps only printable ASCII characters
fun String.filterPrintable(): String {
    return buildString {
        for (ch in this@filterPrintable) {
            // The range space to tilde covers ASCII 32 to 126, so control characters and all
            // non-ASCII text are dropped.
            if (ch in ' '..'~') {
                append(ch)
            }
        }
    }
}

// True for null, blank text or the literals "null", "nul" and "nil"
fun isNullLiteral(str: String?): Boolean =
    "null" == str ||
    "nul" == str ||
    "nil" == str ||
    str === null ||
    str.isBlank()

@JvmName("isNullLiteralExt")
fun String?.isNullLiteral(): Boolean = isNullLiteral(this)

val String?.isNullLiteralText: Boolean get() = isNullLiteral(this)

fun equalsNonNull(left: String?, right: String?): Boolean {
    // Unlike ==, two nulls compare as false here.
    if (left === null || right === null) {
        return false
    }
    return left == right
}

/** String helpers under the object name callers use. */
object StringUtils {
    @JvmStatic fun isEmpty(str: CharSequence?): Boolean = str.isNullOrEmpty()
    /** The characters of [str], one string each. */
    @JvmStatic fun toList(str: String): List<String> = str.map { it.toString() }
}
