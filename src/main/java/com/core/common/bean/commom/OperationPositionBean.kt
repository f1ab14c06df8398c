/*
 * Models a banner list response: each entry holds display, jump and popup settings, and small
 * helpers turn its string flags into booleans.
 */
package com.core.common.bean.commom

import com.core.common.bean.BaseBean

//比赛图片数据结果
data class OperationPositionBean(val banner_list: List<OperationBean>? = null) : BaseBean() {

    /**
     * autoOpen and canClose are true only when their field equals exactly "on", so null, "off" or
     * "ON" all give false; checkRecharge is true only for category "pay" or "pay_activity", and a
     * null category gives false.
     */
    data class OperationBean(
        val banner_id: Int = 0,
        //游戏id
        val custom_game_id: Int? = null,//没有为null
        //banner名称
        val banner_name: String? = null,
        //banner图片预览地址
        val preview_url: String? = null,
        //跳转地址
        val jump_url: String? = null,
        //跳转类型
        val jump_type: String? = null,
        //是否半屏打开
        val half_or_full: String? = null,
        //活动类型,pay pay_activity  当为pay表示普通的充值页面
        // pay_activity表示活动充值
        val category: String? = null,
        //跳转页面类型
        val preview_category: String? = null,
        //h5页面地址
        val preview_h5: String? = null,
        //是否自动打开,on开
        val is_auto_open: String? = null,
        //是否能够关闭弹窗  on开
        val can_close: String? = null,
        val game_id: String? = null,


        ) : BaseBean() {

        //是否自动打开, on开表示自动打开
        fun autoOpen(): Boolean =
            is_auto_open != null && is_auto_open == "on"

        //是否能够关闭弹窗, on表示可以关闭
        fun canClose(): Boolean =
            can_close != null && can_close == "on"

        //类型是否需要充值操作
        fun checkRecharge(): Boolean =
            category == "pay"
                    || category == "pay_activity"
    }
}
