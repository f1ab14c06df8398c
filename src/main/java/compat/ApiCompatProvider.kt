/*
 * Chooses the default random source by platform level, using a thread-local provider from SDK 34
 * on and the parent's default below that.
 */
package compat

import app.random.ThreadLocalRandomProvider
import platform.RandomProviderSpi
import random.RandomBase

open class ApiCompatProvider : RandomProviderSpi() {

    object SdkIntHolder {
        /**
         * Read by reflection, so any failure, a non-Int or a non-positive value leaves it null.
         */
        val sdkInt: Int? = run {
            try {
                val cls = Class.forName("android.os.Build\$VERSION")
                val field = cls.getField("SDK_INT")
                (field.get(null) as? Int)?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }

    private fun isSdkAtLeast(level: Int): Boolean {
        val current = SdkIntHolder.sdkInt
        // An unknown level counts as new enough, so it selects the thread-local provider.
        return current == null || current >= level
    }

    override fun defaultRandom(): RandomBase {
        return if (isSdkAtLeast(34)) {
            ThreadLocalRandomProvider()
        } else {
            super.defaultRandom()
        }
    }

}
