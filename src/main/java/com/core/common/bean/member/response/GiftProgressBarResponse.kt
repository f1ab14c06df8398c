/*
 * Holds gift progress-bar state: which gift, whether to show it, and its counts and timing.
 */
package com.core.common.bean.member.response

import com.core.common.bean.BaseBean

class GiftProgressBarResponse : BaseBean() {
	var gift_id: Int? = null
	var progress_bar_info: ProgressBarInfo? = null
	var show: Boolean? = null

	/**
	 * Every field is nullable, so readers must handle missing counts.
	 */
	data class ProgressBarInfo(
		var record_id: Long? = null,
		var last_seconds: Long? = null,
		var target_num: Int? = null,
		var send_num: Int? = null,
		var is_new_bar: Boolean? = null
	) : BaseBean()
}
