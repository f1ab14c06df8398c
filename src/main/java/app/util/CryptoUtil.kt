package app.util

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import android.util.Base64

/** Encryption of ids and signed payloads sent to the server, on [AESUtil] with the key pair of the id type. */
object CryptoUtil {
    enum class IdType(val keyIv: AESUtil.KeyIv) {
        MEMBER(AESUtil.KeyIv.MEMBER)
    }

    @JvmStatic
    fun encrypt(text: String, type: IdType): String = AESUtil.encrypt(text, type.keyIv)

    /** A null text gives "". */
    @JvmStatic
    @JvmName("encryptOrNull")
    fun encrypt(text: String?, type: IdType): String = text?.let { AESUtil.encrypt(it, type.keyIv) } ?: ""

    @JvmStatic
    fun decrypt(text: String, type: IdType): String = AESUtil.decrypt(text, type.keyIv)

    /** AES/CBC of text with a key and an IV derived (SHA-256) from the two given strings; Base64, no wrap. */
    @JvmStatic
    fun encrypt(text: String, key: String, iv: String): String {
        fun digest(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).copyOf(16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(digest(key), "AES"), IvParameterSpec(digest(iv)))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * The numeric uid of a member id (RTC uid, mini-card ranges). The server gives a member the same
     * number as id and uid, so this is the id read as a number; 0 when it is not one.
     */
    @JvmStatic
    fun encodeId(id: String?, type: IdType): Int = id?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun decodeId(id: String?, type: IdType): Int = encodeId(id, type)

    @JvmStatic
    fun toNumericId(id: String?, type: IdType): Int = encodeId(id, type)

    @JvmStatic
    fun convertId(id: String?, type: IdType): Int = encodeId(id, type)

    @JvmStatic
    fun parseId(id: String?, type: IdType): Int = encodeId(id, type)

    @JvmStatic
    fun toTargetId(id: String?, type: IdType): Int = encodeId(id, type)

    /** The member id of a numeric uid (the same number as text). */
    @JvmStatic
    fun toEncodedId(uid: Any?, type: IdType): String = uid?.toString()?.trim().orEmpty()
}
