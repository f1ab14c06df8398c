// Stand-in for the SVGA fork's SvgaExecutor (com.opensource.svgaplayer.load): a small pool of daemon threads for loading and decoding.
package com.opensource.svgaplayer.load

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object SvgaExecutor {
    private val count = AtomicInteger()

    @JvmStatic
    fun newExecutor(): ThreadPoolExecutor {
        val threads = Runtime.getRuntime().availableProcessors().coerceIn(1, 4)
        return ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) { r ->
            Thread(r, "svga-" + count.incrementAndGet()).apply { isDaemon = true }
        }.apply { allowCoreThreadTimeOut(true) }
    }
}
