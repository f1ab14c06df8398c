package com.core.common.bean.member

import com.core.common.bean.BaseBean

/**
 * A member's voice signature: the url of the recording.
 */
data class AudioSign(var url: String? = null) : BaseBean()
