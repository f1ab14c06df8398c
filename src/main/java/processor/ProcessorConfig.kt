package processor

import app.ai.processor.AiProcessorType
import com.base.media.processor.beauty.BeautyModel

/**
 * 处理器配置类
 */
data class ProcessorConfig(
    var extraResources: Map<AiProcessorType, String> = emptyMap(),
    var defaultBeautyModel: BeautyModel? = null,

    // assets模型路径
    var assetPath: String = "",
    var licenseName: String = "",
    var ai_face_bundle_md5: String? = "",
    var ai_human_bundle_md5: String? = "",

    /**
     * 是否保护美颜参数
     * 默认不保护
     */
    var saveBeautyParams: Boolean = false,
)
