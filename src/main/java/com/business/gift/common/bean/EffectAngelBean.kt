/*
 * Adds an angel effect's audio path, with a default, and sender and target avatar URLs to
 * GiftSend.
 */
package com.business.gift.common.bean

import com.core.common.bean.gift.GiftSend

/**
 *天使特效bean
 */
class EffectAngelBean : GiftSend() {

    var audioFilePath: String? = "/guard_angel.mp3"
    var memberAvatarUrl: String? = null
    var targetAvatarUrl: String? = null

}
