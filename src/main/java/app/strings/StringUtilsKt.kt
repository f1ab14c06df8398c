/*
 * filterPrintable keeps only chars 32 to 126, so "a\tb" becomes "ab". isNullText treats null,
 * blank text and three null spellings as empty.
 */
package app.strings

fun String.filterPrintable(): String {
    val builder = StringBuilder()
    for (char in this) {
        if (char >= 32.toChar() && char < 127.toChar()) {
            builder.append(char)
        }
    }
    return builder.toString()
}

fun String?.isNullText() =
    (this == "null" || this == "nul" || this == "nil" || this == null || this.isBlank())
