/*
 * Bundles a type code with mail or phone contact details, area fields and a captcha; every field
 * is nullable and defaults to null.
 */
package com.member.bean

import com.core.common.bean.BaseBean

data class SubmitCaptchaRequest(val type: Int? = null,
                                val mail: String? = null,
                                val phone: String? = null,
                                val phone_area: String? = null,
                                val captcha: String? = null,
                                val area_short: String? = null) : BaseBean()
