/*
 * Describes one gift send: which gift, how many, which member sends it to which target, and an
 * optional effect or special payload. SendType picks the special category and defaults to DEFAULT.
 * equals treats two sends as the same when the gift, sender and receiver ids all match.
 */
package com.core.common.bean.gift

import android.text.TextPaint
import com.core.common.bean.BaseBean
import com.core.common.bean.member.Member

open class GiftSend : BaseBean() {
    @JvmField
    var gift: Gift? = null
    @JvmField
    var count = 1

    //全服礼物才有
    @JvmField
    var effect: EffectData? = null

    //皇冠礼物才有
    @JvmField
    var special: SpecialData? = null

    //赠送者
    @JvmField
    var member: Member? = null

    //接收者
    @JvmField
    var target: Member? = null
    @JvmField
    var type: SendType = SendType.DEFAULT

    //特殊礼物类型
    enum class SendType {
        //普通礼物
        DEFAULT,

        //浪漫鲜花
        Flower,

        //小星星
        Star,

        //相亲
        BlindDate,

        //皇冠玫瑰
        HighPrice,

        //护花使者
        LowPrice,

        //MP4
        Mp4,

        //SVGA
        SVGA,

        // **************************************三国相关礼物
        //玫瑰礼物
        ROSE,
        //龙角礼物
        ANGLE,
        //锦囊 - 恩爱 礼物
        SWEETHEARTS,
        //锦囊 - 钻戒承诺 礼物
        SWEETHEARTS_SUPER
    }

    class SpecialData : BaseBean() {
        //是否带有换脸效果
        var face = false
    }

    /**
     * Holds local paths for SVGA, MP4 and sound effects, plus nullable arrays of dynamic image
     * urls, keys, text paints and setups.
     */
    class EffectData : BaseBean() {
        var svgaEffectAbsPath: String? = null
        var mp4EffectAbsPath: String? = null

        var dynamicImageUrlList: Array<String>? = null
        var dynamicImageKeyList: Array<String>? = null
        var dynamicTextPaintList: java.util.ArrayList<TextPaint>? = null
        var dynamicSetups: IntArray? = null

        //是否强制用户圆形图片
        var userCircleImage: Boolean? = false

        //Svga文件名
        var svgaName: String? = null

        //人脸贴纸资源文件
        var faceTrackBundleFile: String? = null

        //音效文件绝对路径
        var soundEffectAbsPath: String? = null

        //静音
        var forbidEffectMusic: Boolean = false

    }

    /**
     * The other send must have a non-null gift, member and target. A null gift on this side then
     * fails the id comparison, and count, type and effect never affect the result.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is GiftSend &&
                other.gift != null && other.gift?.id == gift?.id &&
                other.member != null && other.member?.id == member?.id &&
                other.target != null && other.target?.id == target?.id
    }

}
