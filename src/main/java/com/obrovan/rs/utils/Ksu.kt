/*
 * Decodes bytes via a native nativetools routine, returning UTF-8 text.
 */
package com.obrovan.rs.utils

import androidx.annotation.Keep
import java.nio.charset.Charset

@Keep
object Ksu {
    init {
        System.loadLibrary("nativetools")
    }

    @JvmStatic
    fun getStuffs(byteArray: ByteArray): String? {
        // A null native result stays null.
        return nGetStuffs(byteArray)?.let { String(it, Charset.forName("utf-8")) }
    }

    private external fun nGetStuffs(byteArray: ByteArray): ByteArray?
}
