/*
 * Builds a comma-separated device feature string on a background task, encrypts it with
 * CryptoUtils.aesEncrypt and hands the ciphertext to the callback. featuresString gathers four
 * fields, each replaced by a default when missing and stripped of commas. getPlFeats logs both the
 * plain and the encrypted forms.
 */
package app.features

import android.content.Context
import app.crypto.CryptoUtils
import riskutil.ApkInfoUtils
import riskutil.ShellUtils
import taskqueue.MainThread as TaskRunner
import risk.RiskConstants
import java.io.File

object PlFeatsProvider {

    private val TAG = PlFeatsProvider::class.java.simpleName

    @JvmStatic
    fun getPlFeats(context: Context?, callback: ((String?) -> Unit)?) {
        // Context null: null is sent at once and the task below is skipped.
        if (context == null && callback != null) {
            callback.invoke(null)
            return
        }
        // Both the feature gathering and the callback invocation happen inside the runInBackground
        // task.
        TaskRunner.runInBackground {
            val features = featuresString(context)
            RiskConstants.logger.i(TAG, "getPlFeats :: features = $features")
            val encrypt = encrypt(features)
            RiskConstants.logger.i(TAG, "getPlFeats :: encrypt = $encrypt")
            callback?.invoke(encrypt)
        }
    }

    /**
     * 加密
     */
    private fun encrypt(plainText: String?): String {
        val value = plainText ?: ""
        return CryptoUtils.aesEncrypt(value)
    }

    /**
     * 数据拼接
     *
     * @param context 上下文
     */
    private fun featuresString(context: Context?): String {
        var nativeBridge: String
        val nativeBridgeRet = ShellUtils.exec("getprop ro.dalvik.vm.native.bridge")
        nativeBridge = defaultIfNull(nativeBridgeRet, "-1")
        // Commas are removed from every text field, so the result always splits into exactly four
        // parts.
        nativeBridge = nativeBridge.replace(",", "")
        val nbFilePath = "/system/lib/libnb.so"
        // Any exception while checking the file counts as the file being absent.
        val nbExist = try {
            File(nbFilePath).exists()
        } catch (e: Exception) {
            false
        }
        val metaBean = ApkInfoUtils.readAppMeta("/system/framework/framework-res.apk")
        var organization =
            defaultIfNull(if (metaBean != null) metaBean.organization else null, "unknown")
        organization = organization.replace(",", "")
        var signature = defaultIfNull(ApkInfoUtils.getSignature(context), "null")
        signature = signature.replace(",", "")
        // When nothing is found, the result is "-1,false,unknown,null".
        val features = StringBuilder()
        features.append(nativeBridge)
        features.append(",")
        features.append(nbExist)
        features.append(",")
        features.append(organization)
        features.append(",")
        features.append(signature)
        return features.toString()
    }

    private fun defaultIfNull(a: String?, b: String): String {
        // Blank values count as missing too, so whitespace-only command output becomes the
        // default.
        return if (a == null || a.isBlank()) {
            b
        } else {
            a
        }
    }

}
