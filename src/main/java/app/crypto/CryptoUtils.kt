/*
 * Wraps an AES cipher for string encryption and decryption in CBC mode. The object's init block
 * loads the native library once, before either cipher is built.
 */
package app.crypto

import com.obrovan.rs.codec.AESCipher
import com.obrovan.rs.codec.RSACipher

object CryptoUtils {
    private val TAG = CryptoUtils::class.java.simpleName

    private val rsaCipher: RSACipher
    private val aesCipher: AESCipher

    init {
        System.loadLibrary("ncipher")
        rsaCipher = RSACipher(RSACipher.KEY_PUB, RSACipher.RSA_PKCS1_PADDING)
        aesCipher = AESCipher()
    }

    @JvmStatic
    fun aesDecrypt(source: String?): String {
        // Null and empty input both return an empty string without calling the cipher.
        if (source.isNullOrEmpty()) return ""
        val decoded = aesCipher.fkDecode(source, AESCipher.MODE_CBC)
        return decoded
    }

    @JvmStatic
    fun aesEncrypt(source: String?): String {
        if (source.isNullOrEmpty()) return ""
        val encoded = aesCipher.fkEncode(source, AESCipher.MODE_CBC)
        return encoded
    }
}
