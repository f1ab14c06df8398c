/*
 * Defines the app channel enum, each constant carrying a string value.
 */
package app.chat.type

enum class AppChannel(val value: String){
    IWEE("iwee")
}
