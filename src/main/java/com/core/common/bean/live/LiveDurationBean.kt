package com.core.common.bean.live

import com.core.common.bean.BaseBean

/**
 * Timestamps in milliseconds-style Long fields default to 0L, meaning the stage has not been
 * reached yet.
 */
class LiveDurationBean : BaseBean() {

    /**
     * Empty string until assigned; never null.
     */
    var userType = ""

    var liveId: String? = null

    //开始直播
    var startTime: Long = 0L

    //获取token 开始加入频道
    var acceptTime: Long = 0L

    //加入频道成功  用户已经可以通信
    var userJoinTime: Long = 0L

    //加入频道 成功  用户已经可以互动，并且加入频道时间
    var joinTime: Long = 0L

    //第一帧的时间
    var remoteFrameTime: Long = 0L

    /**
     * 从进房到加入声网的耗时
     */
    var joinAgoraTime: Long = 0L


}
