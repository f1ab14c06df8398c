/*
 * Voice message payload; Gson maps the JSON key "id" onto audio_id, and duration defaults to 0.
 */
package com.quabevex.conversation.bean

import com.google.gson.annotations.SerializedName
import com.core.common.bean.BaseBean

class AudioBean:BaseBean() {
    @SerializedName("id")
    var audio_id:String ?=null
    var content:String ?=null
    var hint:String ?=null
    var duration = 0
}
