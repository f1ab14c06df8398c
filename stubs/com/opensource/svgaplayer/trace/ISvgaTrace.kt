// Stand-in for the SVGA fork's ISvgaTrace (com.opensource.svgaplayer.trace): where the player reports an analytics event with its string parameters.
package com.opensource.svgaplayer.trace

interface ISvgaTrace {
    fun track(event: String, params: MutableMap<String, String>.() -> Unit)
}
