/*
 * Holds configured image, text and button info in three maps keyed by string and gives read-only
 * lookup by key; an unknown key returns null. One shared instance is reached through getInstance,
 * which delegates to Holder.
 */
package uikit.configure

import com.core.uikit.view.configure_ui.bean.ConfigureButtonInfo
import com.core.uikit.view.configure_ui.bean.ConfigureImageInfo
import com.core.uikit.view.configure_ui.bean.ConfigureTextInfo

class UIConfigureManager private constructor() {

    private val tag = UIConfigureManager::class.java.simpleName

    // 全部ImageInfo数据
    private val imageInfos: MutableMap<String, ConfigureImageInfo> = LinkedHashMap()
    // 全部TextInfo数据
    private val textInfos: MutableMap<String, ConfigureTextInfo> = LinkedHashMap()
    // 全部ButtonInfo数据
    private val buttonInfos: MutableMap<String, ConfigureButtonInfo> = LinkedHashMap()

    /**
     * 根据Key获取ButtonInfo
     */
    fun getButtonInfo(key: String): ConfigureButtonInfo? {
        return buttonInfos[key]
    }

    /**
     * 根据Key获取ImageInfo
     */
    fun getImageInfo(key: String): ConfigureImageInfo? {
        return imageInfos[key]
    }

    /**
     * 根据Key获取TextInfo
     */
    fun getTextInfo(key: String): ConfigureTextInfo? {
        return textInfos[key]
    }

    companion object {
        /**
         * 单一实例
         */
        @JvmStatic
        fun getInstance(): UIConfigureManager {
            return Holder.getManager()
        }
    }

    /**
     * The manager is built when Holder is first initialized, which the JVM runs once even under
     * concurrent first access.
     */
    object Holder {
        private val manager = UIConfigureManager()

        fun getManager(): UIConfigureManager {
            return manager
        }
    }
}
