/*
 * Declares the contract for downloading, caching and checking the download state of a resource by
 * id.
 */
package gift.download

interface FenraRiaDownloader {
    fun downSingleFenraRia(resId: String?, force: Boolean = false, callback: ((Boolean) -> Unit)? = null)
    fun isFenraRiaCached(resId: String): Boolean
    fun isFenraRiaDownloading(resId: String): Boolean
}
