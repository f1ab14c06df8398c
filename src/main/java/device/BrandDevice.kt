/*
 * Picks a per-brand subclass from the phone's reported brand and keeps one shared instance.
 * Subclasses may override getModel, which by default returns Build.MODEL.
 */
package device

import android.os.Build
import com.obrovan.base.util.utils.DeviceUtil
import app.logging.CommonLogs
import cache.Holder
import java.util.Locale

/**
 * Android 系统品牌
 */
@Suppress("unused")
open class BrandDevice {

    open fun getModel(): String {
        return Build.MODEL
    }

    private val lazyFalse by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Holder(false) }

    companion object {
        @get:JvmName("instanceLazy") private val instance: BrandDevice by lazy { create() }

        /** The device of this phone's brand, made once. */
        @JvmStatic
        fun getInstance(): BrandDevice = instance

        fun create() = run {
            // The brand is lowercased with a fixed locale and trimmed, and a null brand becomes
            // empty. For example, " Redmi " gives "redmi" and a XiaomiDevice, while an empty or
            // unlisted brand gets a plain BrandDevice.
            val brandLowerCase = DeviceUtil.getBrand().orEmpty().lowercase(Locale.CHINA).trim()
            CommonLogs.logger.info(DeviceUtil.tag, "AndroidDevice create $brandLowerCase")
            when (brandLowerCase) {
                "xiaomi", "redmi" -> XiaomiDevice()
                "huawei" -> HuaweiDevice()
                "vivo" -> VivoDevice()
                "honor" -> HonorDevice()
                "oppo", "oneplus", "realme" -> DefaultDevice()
                else -> BrandDevice()
            }
        }
    }
}
