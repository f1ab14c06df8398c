/*
 * Wraps one DailyDetail; callers must pass it explicitly, even when null.
 */
package com.core.common.bean.live

import com.core.common.bean.BaseBean

data class DailyDialogBean(
    var sign:DailyDetail?
): BaseBean()
