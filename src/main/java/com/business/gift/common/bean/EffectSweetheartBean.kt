/*
 * Adds sweetheart effect text, a super flag, and an audio path that defaults to the non-super
 * file.
 */
package com.business.gift.common.bean

import com.core.common.bean.gift.GiftSend

/**
 *  甜心特效bean
 */
class EffectSweetheartBean : GiftSend() {

    var isSuper = false
    var audioFilePath: String? = "/new_sweetheart2.mp3" //音频默认不超级甜心的音频文件
    var content: String? = null

}
