/*
 * Bundles eight on/off delivery options for a message, numbered 0 to 7 in their comments. Every
 * option starts as false, so a newly created config has all of them switched off.
 */
package com.core.im.common.bean

import com.core.common.bean.BaseBean

class ImCustomMessageConfig : BaseBean() {
    /**
     * 0. 消息是否需要推送
     */
    var enablePush = false

    /**
     * 1. 消息推送时是否需要带上消息内容
     */
    var enablePushNick = false

    /**
     * 2. 消息是否需要存入未读表
     */
    var enableUnreadCount = false

    /**
     * 3. 消息是否需要被同步
     */
    var enableHistory = false

    /**
     * 4. 消息是否需要漫游
     */
    var enableRoaming = false

    /**
     * 5. 消息是否需要同步到自己的其它登录的端
     */
    var enableSelfSync = false

    /**
     * 6. 消息是否需要路由
     */
    var enableRoute = false

    /**
     * 7. 消息是否需要被存储离线
     */
    var enablePersist = false
}
