/*
 * Wraps a single nullable Int type, defaulting to null, in a BaseBean.
 */
package com.member.bean

import com.core.common.bean.BaseBean

data class ReportPopRequest (
  val type : Int? = null
) : BaseBean()
