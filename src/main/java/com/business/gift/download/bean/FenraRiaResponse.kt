/*
 * Response holding a nullable list of downloadable resource entries plus a count; each entry
 * defaults to empty strings, no forced download and 10 retries.
 */
package com.business.gift.download.bean

import com.core.common.bean.BaseBean

class FenraRiaResponse : BaseBean() {

    var resUrlList: List<FenraRia>? = null
    var count: Int = 0

    class FenraRia : BaseBean(){
        var id: String = ""
        var gift_type: String = ""
        var url: String = ""
        var md5: String = ""
        var icon: String = ""
        var name: String = ""
        var forceDownload = false
        var retryCounts: Int = 10
    }
}
