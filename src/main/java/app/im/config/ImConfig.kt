/*
 * Holds the shared string key constant KICK_OUT_KEY for IM code.
 */
package app.im.config

object ImConfig {
    const val KICK_OUT_KEY = "netease_im_kick_out"
}
