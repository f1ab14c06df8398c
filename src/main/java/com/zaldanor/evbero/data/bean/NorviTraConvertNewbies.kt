/*
 * Carries an avatar plus a game bet and a total game bet. Every field defaults to null.
 */
package com.zaldanor.evbero.data.bean

import com.core.common.bean.BaseBean

data class NorviTraConvertNewbies(
    //用户头像
    var avatar: String? = null, 
    //游戏投注
    var game_bet: Int? = null, 
    //游戏总投注
    var total_game_bet: Int? = null, 
): BaseBean()
