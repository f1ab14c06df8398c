/*
 * Main-thread task reporting a thumbs-up call error as (false, null).
 */
package app.member

import com.core.common.bean.member.ThumbsUpBean

class ThumbsUpErrorRunnable(
    private val callback: (Boolean, ThumbsUpBean?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback.invoke(false, null)
    }
}
