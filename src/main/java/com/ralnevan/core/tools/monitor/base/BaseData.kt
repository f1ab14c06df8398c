package com.ralnevan.core.tools.monitor.base

/**
 * Common fields of every monitored sample. The uploader leaves id, recordTime and exJson out of
 * the uploaded properties; recordTime becomes the record's time instead.
 */
open class BaseData {
    var id: Int = 0
    var recordTime: Long = System.currentTimeMillis()
    var exJson: String? = null
}
