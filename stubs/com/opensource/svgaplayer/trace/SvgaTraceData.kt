// Stand-in for the SVGA fork's SvgaTraceData (com.opensource.svgaplayer.trace): what is known of one animation at one stage (decode, play, stop).
package com.opensource.svgaplayer.trace

class SvgaTraceData {
    enum class Stage { Request, Resource, Decode, Play, Stop, Memory }

    var page: String? = null
    var svgaName: String? = null
    var decodeSuccess: Boolean = true
    var error: String? = null
    var frames: Int = 0
    var playFrames: Int = 0
    var stage: Stage = Stage.Request
    var stackInfo: String? = null

    val isError: Boolean
        get() = !decodeSuccess || !error.isNullOrEmpty()

    override fun toString(): String =
        "SvgaTraceData(page=$page, svgaName=$svgaName, decodeSuccess=$decodeSuccess, error=$error, frames=$frames, playFrames=$playFrames, stage=$stage)"
}
