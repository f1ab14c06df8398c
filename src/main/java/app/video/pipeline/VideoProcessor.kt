package app.video.pipeline

import beauty.BeautyController

/**
 * 视频处理器接口
 */
interface VideoProcessor {

    /**
     * 处理当前帧
     * @param bytes 相机数据byte组
     * @param w 相机数据宽度
     * @param h 高
     * @param format 数据格式
     * @param rotation 旋转角度
     * @param timeStamp 时间戳
     * @param isOesTex 是否oes纹理格式的数据
     * @return 返回的是image数据或者texture id
     */
    fun process(bytes: ByteArray?, w: Int, h: Int, format: Int, rotation:Int, timeStamp: Long, isOesTex: Boolean): ProcessorOutput?

    /**
     * 释放当前的美妆数据
     */
    fun release()

    /**
     * 外部控制
     * @param cmd 控制命令
     * @param value 控制参数
     */
    fun control(cmd: Int, value: String?) : Int


    /**
     * 暴露美颜数据给外部操作
     */
    val state: BeautyController

    /**
     * 当前相机退出
     */
    fun flush()

    /**
     * 销毁
     */
    fun destroy()
}
