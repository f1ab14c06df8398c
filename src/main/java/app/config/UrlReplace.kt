/*
 * Holds two string-to-string maps, one of supported URLs and one of replacements, with an enable
 * flag that defaults to true. Equality, hashing and text form are computed from all three.
 */
package app.config

class UrlReplace(
    // 支持的URL
    val supportUrls: Map<String, String> = HashMap(),
    // URL替换
    val replacements: Map<String, String> = HashMap(),
    // 是否开启
    val enable: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlReplace) return false

        // Map equality compares keys and values and ignores entry order, so maps filled in
        // different orders still match.
        if (supportUrls != other.supportUrls) return false
        if (replacements != other.replacements) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        // An empty map hashes to 0, so the defaults give 31 * (31 * 0 + 0) + 1 = 1.
        var result = supportUrls.hashCode()
        result = 31 * result + replacements.hashCode()
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UrlReplace(supportUrls=$supportUrls, replacements=$replacements, enable=$enable)"
    }


}
