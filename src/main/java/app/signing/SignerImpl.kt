/*
 * Signs a map of string parameters by adding each entry, in sorted key order, to a buffer through
 * Nsi0.addBuffer. The finished buffer, keyNew, versionNew and verifySign then go to Nsi0.getToken,
 * and its string is returned.
 */
package app.signing

import com.obrovan.rs.nsi.Nsi0
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 签名器实现 (SignerImpl)
 */
class SignerImpl(
    private val version: Int,
    private val key: String,
    private val verifySign: Boolean,
    private val versionNew: Int,
    private val keyNew: String,
    callBack: SigningServiceCallback?
) : Signer {
    private val tag = SignerImpl::class.java.simpleName

    @Throws(IOException::class)
    override fun sign(values: Map<String, String>): String {
        "signNew :: input : values = ${values.map { "${it.key}=${it.value}" }.joinToString(",")}"
        val sb = StringBuffer()
        var buffer: ByteBuffer? = null
        // toSortedMap orders entries by key, so equal maps sign the same whatever their insertion
        // order; {b=2, a=1} adds a first, then b. An empty map leaves buffer null.
        for ((k, v) in values.toSortedMap()) {
            "signNew :: addBuffer : $k = $v"
            buffer = Nsi0.addBuffer(buffer, k, v)
            sb.append("$k=$v&")
        }
        if (sb.isNotEmpty()) {
            sb.setLength(sb.length - 1)
        }
        // The key is passed as its UTF-8 bytes.
        val keyNew = keyNew.toByteArray(charset("utf-8"))
        val sig = Nsi0.getToken(versionNew, keyNew, buffer, verifySign)
        "signNew :: output : sig = $sig"
        return sig
    }

    override fun setBuffer(buffer: String) {
    }

}
