/*
 * Xiaomi and Redmi device whose model name prefers the marketing-name system property over
 * Build.MODEL.
 */
package device

import android.text.TextUtils
import cache.Holder
import sysprop.SystemProperties

class XiaomiDevice : BrandDevice() {

    private val stringHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Holder("") }
    private val intHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Holder(-1) }
    private val fallbackHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Holder("") }

    fun getHolder(): Holder<String> {
        return stringHolder
    }

    override fun getModel(): String {
        // The name is produced through the string holder's getOrCreate, and an empty
        // ro.product.marketname falls back to Build.MODEL through the base class.
        return getHolder().getOrCreate {
            var ret = SystemProperties().get("ro.product.marketname", "")
            if (TextUtils.isEmpty(ret)) {
                ret = super.getModel()
            }
            ret
        }
    }
}
