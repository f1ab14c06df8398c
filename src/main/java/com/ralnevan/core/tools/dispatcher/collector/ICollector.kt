/*
 * Declares the collect contract and the key names that collectors write under. Every collector
 * puts its values into one flat JSONObject owned by the caller. Key strings must therefore stay
 * distinct across all groups, or a later collector overwrites an earlier one's value.
 */
package com.ralnevan.core.tools.dispatcher.collector

import android.content.Context

import org.json.JSONObject

public interface ICollector {
    /**
     * MemoryCollector writes these as byte counts for the storage of the data directory.
     */
    object MEMORY_DATA {
        const val TOTAL_MEM_SIZE = "total_memory_size"
        const val AVAILABLE_MEM_SIZE = "available_memory_size"
    }

    object DEVICE_DATA {
        const val DEVICE_ID = "device_id" // 设备 id
        const val MODEL = "model" // 设备型号
        const val BRAND = "brand" // 设备品牌
        const val MANUFACTURER = "manufacturer" // 制造商
        const val PRODUCT = "product" // 设备安装的部件、合成总布代号
        const val OS_VERSION = "os_version" // os 版本
    }

    object PACKAGE_DATA {
        const val PACKAGE_NAME = "package_name" //包名
        const val APP_VERSION_CODE = "app_version_code" //应用版本号
        const val APP_VERSION_NAME = "app_version_name" //应用版本名
        /**
         * PackageManagerCollector fills this from ApmService.config.debug.
         */
        const val BUILD_TYPE = "build_type"  // debug , release
    }

    object LIB_DATA {
        const val LIB_VERSION = "lib_version" // sdk版本号
        const val LIB_VERSION_NAME = "lib_version_name"
        const val PLATFORM = "platform" // 系统平台类型 android ios
    }

    object CUSTOM_DATA {
        const val CUSTOM_DATA_KEY = "custom_data"
    }

    object GIT_DATA {
        const val GIT_DATA_KEY = "git_data"
    }

    object EXTRA_DATA {
        const val DATA_TYPE = "type"
    }

    /**
     * data collect
     *
     * @param collectData 数据整合到 collectData
     */
    fun collect(context: Context, collectData: JSONObject)
}
