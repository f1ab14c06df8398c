/*
 * Defines a custom RongCloud message whose payload is a content string plus the inherited extra
 * field. It travels two ways: as UTF-8 JSON bytes, built by encode and read back by the byte-array
 * constructor, and through a Parcel, written by writeToParcel and rebuilt by CREATOR via the
 * Parcel constructor. Each pair must agree on its fields, and the Parcel pair must also keep the
 * same field order.
 */
package com.core.im.rongim

import android.os.Parcel
import android.os.Parcelable
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import app.log.LoggerFactory
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 自定义消息的实现 RongCustomMsg。
 *
 *
 * 如果复写自定义消息，需要进行一些必要的处理。
 * 1. 必须将自定义消息的字段写到 json 对象中,然后再从 Json 转成字符串存到 byte[]。
 * 2. 必须有参数为为 byte[]的构造方法。
 * 3. 必须实现一个 static final 的 CREATOR 变量。
 * 4. 自定义消息必须用 MessageTag 注解, 该注解有以下属性：
 * value():消息的类型名，这个值必须和所有客户端消息名一致，否则无法识别，必填。
 * flag():消息的存储策略,参阅{@link MessageTag#ISCOUNTED}，{@link MessageTag#ISPERSISTED}描述，必填。
 */
@MessageTag(value = "Rong:Custom", flag = 16)
class RongCustomMsg : MessageContent {

    private val TAG = RongCustomMsg::class.java.simpleName
    var content: String = ""


    constructor() : super()

    /**
     * A null array, or JSON lacking a key, leaves that field at its default, so content stays
     * empty. Malformed JSON makes the JSONObject constructor throw JSONException to the caller.
     */
    @Throws(JSONException::class)
    constructor(data: ByteArray?) {
        LoggerFactory.get().i(TAG, "init:: ")
        if (data == null) {
            return
        }
        var jsonStr: String? = null

        try {
            jsonStr = String(data, charset("UTF-8"))
            LoggerFactory.get().i(TAG, "init:: jsonStr = $jsonStr")
        } catch (e: UnsupportedEncodingException) {
            LoggerFactory.get().e(TAG, "UnsupportedEncodingException e=" + e.message)
        }

        if (jsonStr == null) {
            LoggerFactory.get().e(TAG, "jsonStr is null ")
            return
        }
        val reader = JSONObject(jsonStr)

        if (reader.has("content")) {
            content = reader.optString("content")

        }
        if (reader.has("extra")) {
            extra = reader.optString("extra")

        }
        LoggerFactory.get().i(TAG, "init:: content=$content")
        LoggerFactory.get().i(TAG, "init:: extra=$extra")
    }

    /**
     * Writes user and mentionedInfo only when they are present, but the byte constructor reads
     * back only content and extra. A JSONException is logged, and the JSON built so far is still
     * encoded.
     */
    override fun encode(): ByteArray? {
        val jsonObj = JSONObject()

        try {
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo())//添加自定消息的用户信息到 json 中
            }

            if (jsonMentionInfo != null) {
                jsonObj.putOpt("mentionedInfo", jsonMentionInfo)//@信息
            }

            jsonObj.put("content", content)
            // org.json drops the key when extra is null, and decoding then skips it through its
            // has check.
            jsonObj.put("extra", extra)//消息扩展信息为自定义消息对应的属性值
        } catch (e: JSONException) {
            LoggerFactory.get().e(TAG, "JSONException " + e.message)
        }

        val data: ByteArray?

        var jsonStr = jsonObj.toString()

        try {
            data = jsonStr.toByteArray(Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            LoggerFactory.get().e(TAG, "UnsupportedEncodingException error=" + e.message)
            return null
        }
        return data
    }

    /**
     * Writes content before extra; the Parcel constructor reads them in this same order, so both
     * must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        content = ParcelUtils.readFromParcel(parcel)
        extra = ParcelUtils.readFromParcel(parcel)

    }

    companion object {
        /**
         * 读取接口，目的是要从 Parcel 中构造一个实现了 Parcelable 的类的实例
         */
        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RongCustomMsg> {
        override fun createFromParcel(parcel: Parcel): RongCustomMsg {
            return RongCustomMsg(parcel)
        }
        override fun newArray(size: Int): Array<RongCustomMsg?> {
            return arrayOfNulls(size)
        }

    }


}
