/*
 * Forms a tree of report entries: each node has a title, a cid and optional nested subs of the
 * same type, and isChecked defaults to false.
 */
package com.core.common.bean.member

import com.core.common.bean.BaseBean

import java.util.ArrayList

data class ReportData(
    val title: String? = null,
    val cid: String? = null,
    val subs: ArrayList<ReportData>? = null,
    val isChecked: Boolean = false
) : BaseBean()
