package com.core.common.bean.member

import java.io.Serializable

/** What a report is about, built up across the report dialogs (category, then sub-category) and sent with the reason. */
data class ReportParams(
    var targetId: String? = null,
    var reportSource: String? = null,
    var reportSourceId: String? = null,
    var typeFirstTitle: String? = null,
    var typeFirstId: String? = null,
    var typeSecondTitle: String? = null,
    var typeSecondId: String? = null,
) : Serializable
