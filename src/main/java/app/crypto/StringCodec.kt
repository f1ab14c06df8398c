/*
 * Contract for a two-way string transform: decode and encode.
 */
package app.crypto

abstract class StringCodec {
    abstract fun decode(source: String): String
    abstract fun encode(source: String): String
}
