/*
 * Pairs the asset_bean and asset_coin counts with a nested NorviTraGame. All three fields default
 * to null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class NorviTraGetBox(
    var asset_bean: Int? = null, 
    var asset_coin: Int? = null, 
    //游戏信息
    var game: NorviTraGame? = null, 
): BaseBean()
