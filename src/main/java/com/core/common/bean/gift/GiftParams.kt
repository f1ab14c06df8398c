/*
 * Groups the nullable arguments for a gift send: targets, gift, count, package flag and scene.
 */
package com.core.common.bean.gift

import com.core.common.bean.BaseBean

class GiftParams : BaseBean() {
    //赠送对象ID集合
    var target_ids:ArrayList<String>? = null
    //礼物id
    var gift_id:Int? = null
    //礼物数量
    var gift_count:Int? = null
    //使用背包礼物标志
    var deduct_package:Int? = null
    //场景类型
    var scene_type:String? = null
    //场景ID
    var scene_id:String? = null
}
