/*
 * Stateless byte helpers cover Base64 encoding, AES-CTR decryption, SHA-256 hex digests, hex
 * formatting and gzip inflation. sha256Hex relies on toHex, and the other methods are independent.
 * encodeBase64 and sha256Hex catch exceptions and return a fallback, while decryptAes and gunzip
 * let their exceptions reach the caller.
 */
package app.storage

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.GZIPInputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {


    fun encodeBase64(bytes: ByteArray): String {
        return try {
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline.
            Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptAes(encryptedByteArray: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        // With CTR and no padding, the output has the same length as the input. The key must be a
        // valid AES length and the IV 16 bytes, or init throws.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(encryptedByteArray)
    }

    fun sha256Hex(s: String?): String? {
        try {
            // A null input returns null before any digest is made.
            s ?: return null
            val t = MessageDigest.getInstance("SHA-256")
            val bytes = t.digest(s.toByteArray(Charsets.UTF_8))
            return toHex(bytes)
        } catch (e: Exception) {
            return null
        }
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // The 0xFF mask turns negative bytes into 0..255, so -1 becomes "ff", and single
            // digits get a leading zero, so 10 becomes "0a"; every byte yields two characters.
            val s = Integer.toHexString(0xFF and b.toInt())
            if (s.length == 1) sb.append("0").append(s) else sb.append(s)
        }
        return sb.toString()
    }

    @Throws(IOException::class)
    fun gunzip(compressedData: ByteArray): ByteArray {
        val inputStream = ByteArrayInputStream(compressedData)
        val byteArrayOutputStream = ByteArrayOutputStream()

        GZIPInputStream(inputStream).use { gzipInputStream ->
            val buffer = ByteArray(1024)
            var len: Int
            // The loop reads until the stream returns -1, and the whole inflated result is held in
            // memory.
            while (gzipInputStream.read(buffer).also { len = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, len)
            }
        }

        return byteArrayOutputStream.toByteArray()
    }


}
