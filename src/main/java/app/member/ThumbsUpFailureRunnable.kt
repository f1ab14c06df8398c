/*
 * Main-thread task reporting an unsuccessful thumbs-up response as (false, null).
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean

class ThumbsUpFailureRunnable(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
