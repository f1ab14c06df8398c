// Stand-in for the SVGA fork's DefaultTrace (com.opensource.svgaplayer.trace): writes each trace event to the player log.
package com.opensource.svgaplayer.trace

import com.opensource.svgaplayer.utils.log.LogUtils

class DefaultTrace : ISvgaTrace {
    override fun track(event: String, params: MutableMap<String, String>.() -> Unit) {
        val map = LinkedHashMap<String, String>().apply(params)
        LogUtils.info("SvgaTrace", "$event $map")
    }
}
