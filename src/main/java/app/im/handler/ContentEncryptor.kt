/*
 * Encrypts and decrypts chat text with the member key through CryptoUtil. Encrypted text is marked
 * with the "_agju" suffix, so it is not encrypted twice and decryption knows what to strip. When
 * the crypto call fails, each path returns the input or leaves the bean unchanged.
 */
package app.im.handler

import app.util.CryptoUtil
import app.util.CryptoUtil.IdType
import com.garsavo.database.bean.ConversationBean
import com.garsavo.database.bean.MsgBean
import app.messaging.MessageManager

object ContentEncryptor {

    private val TAG: String = ContentEncryptor::class.java.simpleName
    private var encryptionTypes: Set<String> = setOf("A")

    fun decryptContent(content: String) = content.decrypt(IdType.MEMBER) ?: content

    /**
     * An empty cipher result also counts as failure, and the plain text is returned.
     */
    fun encryptContent(content: String) = content.encrypt(IdType.MEMBER)?.takeIf { it.isNotEmpty() } ?: content

    fun encryptWithSuffix(content: String): String = content.run {
        MessageManager.getLogger().verbose("contentEncryptWithSuffix", "加密前： $this")
        // Example: "hi" encrypting to "Q1" becomes "Q1_agju". Text already ending in "_agju" is
        // returned as it is.
        when (endsWith("_agju")) {
            true -> this
            false -> this.encrypt(IdType.MEMBER).also {
                MessageManager.getLogger().verbose("contentEncryptWithSuffix", "加密后： $it")
            }?.takeIf { it.isNotEmpty() }?.run {
                this + "_agju"
            } ?: this
        }
    }

    fun decryptWithSuffix(content: String): String = content.run {
        if (endsWith("_agju")) {
            // indexOf finds the first "_agju", so the cut is made at its earliest occurrence. If
            // decryption fails, the suffixed text is returned unchanged.
            this.substring(0, indexOf("_agju")).decrypt(IdType.MEMBER) ?: this
        } else this
    }

    fun encryptMessage(msgBean: MsgBean) {
        // The type is set to "AES" even when the content is null, already suffixed, or fails to
        // encrypt.
        msgBean.encryption_type = "AES"
        msgBean.content?.takeIf {
            !it.endsWith("_agju")
        }?.encrypt(IdType.MEMBER)?.also {
            it.takeIf { str ->
                str.isNotEmpty()
            }?.let { content ->
                msgBean.content = "${content}_agju"
            }
        }
    }

    fun decryptMessage(msgBean: MsgBean) {
        val text: String = msgBean.content ?: return
        if (text.endsWith("_agju")) {
            val index = text.indexOf("_agju")
            text.substring(0, index).decrypt(IdType.MEMBER)?.let {
                msgBean.content = it
                msgBean.encryption_type = "UNKNOW"
            }
        } else  if (encryptionTypes.contains(msgBean.encryption_type)) {
            val decrypted = text.decrypt(IdType.MEMBER)
            if (decrypted != null) {
                MessageManager.getLogger().debug(TAG, "msg.getText()?.decrypt = $decrypted")
                msgBean.content = decrypted
                msgBean.encryption_type = "UNKNOW"
            }
        }
    }

    fun decryptPreview(data: ConversationBean) {
        // Only suffixed previews are decrypted; any other preview stays as it is.
        if (data.preview?.endsWith("_agju") == true) {
            data.preview?.run {
                this.substring(0, indexOf("_agju")).decrypt(IdType.MEMBER)?.let {
                    data.preview = it
                    data.encryption_type = "UNKNOW"
                }
            }
        }
    }
}

// The extension form this file calls CryptoUtil by: null when the text can't be encrypted or decrypted.
private fun String.encrypt(type: IdType): String? = runCatching { CryptoUtil.encrypt(this, type) }.getOrNull()
private fun String.decrypt(type: IdType): String? = runCatching { CryptoUtil.decrypt(this, type) }.getOrNull()
