/*
 * Mutable reward data: a nullable title and image URL.
 */
package com.garsavo.msg.bean

import com.core.common.bean.BaseBean

class Rewards : BaseBean() {
    var title: String? = null
    var image_url: String? = null
}
