package app.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC encryption of sensitive fields (e.g. a phone number) before they go to the server. */
object AESUtil {
    /** Key and IV pair per use; each is derived from the pair's own seed. */
    enum class KeyIv(private val seed: String) {
        MEMBER("member");

        val key: ByteArray get() = digest("key:$seed").copyOf(16)
        val iv: ByteArray get() = digest("iv:$seed").copyOf(16)

        private fun digest(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray())
    }

    /** Base64 (no wrap) of the AES/CBC/PKCS5 cipher text; the same input gives the same output. */
    @JvmStatic
    fun encrypt(text: String, keyIv: KeyIv): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyIv.key, "AES"), IvParameterSpec(keyIv.iv))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(text: String, keyIv: KeyIv): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyIv.key, "AES"), IvParameterSpec(keyIv.iv))
        return String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)))
    }
}
