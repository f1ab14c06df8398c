/*
 * Lists page types, each mapped to a string page name.
 */
package app.chat.type

enum class PageType(val pageName: String){
    PARTY("party"),
    CONVERSATION("conversation"),
    LIVEROOM("live_room")
}
