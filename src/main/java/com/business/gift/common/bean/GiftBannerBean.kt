/*
 * Holds one carousel banner's image, name and link, with order setting display priority.
 */
package com.business.gift.common.bean

import com.core.common.bean.BaseBean

class GiftBannerBean : BaseBean() {
    var img_url: String? = null
    var name: String? = null
    var skip_url: String? = null
    var order = 0 // 用来控制轮播图显示优先级
}
