// Stand-in for the loader of the Aliyun SLS producer's native library: the SLS stand-in in stubs/com/aliyun/sls has no native part, so there is nothing to load.
package nativelib

import android.content.Context

object ProducerInitializer {
    @JvmStatic
    fun start(context: Context, library: String) {
    }
}
