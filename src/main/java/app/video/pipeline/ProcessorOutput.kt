package app.video.pipeline

/**
 * 美妆等操作之后的输出数据
 */
data class ProcessorOutput(
    // 输出纹理id，如果isOesTex为true,则该纹理为OES纹理，否则为普通的2d纹理
    val texId: Int = 0,
    // 输出纹理id，是否oes纹理，默认为false
    val isOesTex: Boolean = false,
    // 返回的byte数据
    val bytes: ByteArray? = null,
    // byte数据之后，需要旋转的角度
    val rotation: Int = 0
)
