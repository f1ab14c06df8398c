/*
 * Contract that signs a map of strings into a signature string; sign may throw IOException.
 */
package app.signing

import java.io.IOException

interface Signer {
    @Throws(IOException::class)
    fun sign(map: Map<String, String>): String

    fun setBuffer(buffer: String)
}
