package collections

/** List helpers for building the captcha signing input. */
object ListUtils {
    /** Maps each character (as a string) of the signing input; the order is kept. */
    @JvmStatic
    fun transform(list: List<String>): List<String> = list.map { it.trim() }

    @JvmStatic
    fun joinToString(list: List<String>, separator: String): String = list.joinToString(separator)
}
