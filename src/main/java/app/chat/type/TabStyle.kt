/*
 * Enumerates tab styles, each pairing a string code with an optional title.
 */
package app.chat.type

enum class TabStyle(val value: String, val title: String = "") {
    CLASSIC("1", "经典"),
    BACKPACK("0", "背包")
}
