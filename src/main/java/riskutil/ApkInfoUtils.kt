package riskutil

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.jar.JarFile

/**
 * Reads the signing details of an APK on disk and of the running app.
 */
object ApkInfoUtils {

    /** The signer of an APK: the organization (O=) of its certificate's subject. */
    class AppMeta(val organization: String?)

    /** The signer of the APK at [path], read from its manifest entry's certificate; null when it has none. */
    @JvmStatic
    fun readAppMeta(path: String): AppMeta? = try {
        JarFile(path).use { jar ->
            val entry = jar.getJarEntry("AndroidManifest.xml") ?: return null
            // A jar entry's certificates are known only once it has been read to the end.
            jar.getInputStream(entry).use { it.readBytes() }
            val cert = entry.certificates?.firstOrNull() as? X509Certificate ?: return null
            val organization = cert.subjectX500Principal.name.split(",")
                .map { it.trim() }
                .firstOrNull { it.startsWith("O=") }
                ?.removePrefix("O=")
            AppMeta(organization)
        }
    } catch (e: Exception) {
        null
    }

    /** The MD5 of the app's first signing certificate, in hex; null when it can't be read. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context?): String? = try {
        val ctx = context ?: return null
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
        val bytes = info.signatures?.firstOrNull()?.toByteArray() ?: return null
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
    } catch (e: Exception) {
        null
    }
}
