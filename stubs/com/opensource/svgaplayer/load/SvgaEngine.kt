// Stand-in for the SVGA fork's SvgaEngine (com.opensource.svgaplayer.load): holds the decoded-animation memory cache and the bitmap pool, both trimmed on low memory.
package com.opensource.svgaplayer.load

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.util.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Both caches count bytes, at least one per entry; trim levels from TRIM_MEMORY_BACKGROUND up
 * empty them, lower levels halve them.
 */
class SvgaEngine(memoryCacheSize: Int, bitmapPoolSize: Int) {
    val memoryCache = MemoryCache(memoryCacheSize)
    val bitmapPool = BitmapPool(bitmapPoolSize)

    class MemoryCache(maxBytes: Int) : LruCache<Key, SVGAVideoEntity>(maxBytes.coerceAtLeast(1)) {
        override fun sizeOf(key: Key, value: SVGAVideoEntity): Int = (value.data?.size ?: 0).coerceAtLeast(1)

        fun clearMemory() = evictAll()

        fun trimMemory(level: Int) {
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) evictAll() else trimToSize(maxSize() / 2)
        }
    }

    class BitmapPool(maxBytes: Int) : LruCache<String, Bitmap>(maxBytes.coerceAtLeast(1)) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount.coerceAtLeast(1)

        fun clearMemory() = evictAll()

        fun trimMemory(level: Int) {
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) evictAll() else trimToSize(maxSize() / 2)
        }
    }
}
