package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * The pay-feedback categories the feedback dialog lists (fetched from /v1/feedback/categories).
 */
class PayFeedbackConfigBean : BaseBean() {
	var categories: ArrayList<Category>? = null
}
