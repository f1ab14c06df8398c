/*
 * Holds optional integer suffix lists: one general list and one for each named variant. Any list
 * may be null when it is absent.
 */
package com.quararo.config.bean

import com.core.common.bean.BaseBean

data class ZyImConfigBean(
    val suffixs: List<Int>? = null,
    val suffixs_oioi: List<Int>? = null,
    val suffixs_iwee: List<Int>? = null,
    val suffixs_iwee_anchor: List<Int>? = null,
    val suffixs_amigo: List<Int>? = null,
    val suffixs_ixlazo: List<Int>? = null,
    val suffixs_lado: List<Int>? = null,

) : BaseBean()
