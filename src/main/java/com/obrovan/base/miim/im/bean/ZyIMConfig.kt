package com.obrovan.base.miim.im.bean

/**
 * The IM login answer: whether the own IM is on, its long-link configuration JSON and its token.
 */
data class ZyIMConfig(
    val zy_im_open: Boolean? = null,
    val zy_im_config: String? = null,
    val zy_token: String? = null
)
