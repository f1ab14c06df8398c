// Stand-in for the SVGA fork's SvgaBuilder (com.opensource.svgaplayer.load): makes the engine with the default cache sizes.
package com.opensource.svgaplayer.load

import android.content.Context

object SvgaBuilder {
    const val MEMORY_CACHE_SIZE = 20971520
    const val BITMAP_POOL_SIZE = 52428800

    @JvmStatic
    fun createEngine(context: Context): SvgaEngine = SvgaEngine(MEMORY_CACHE_SIZE, BITMAP_POOL_SIZE)
}
