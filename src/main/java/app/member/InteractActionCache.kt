/*
 * Process-wide mutable map of InteractActionBean values by string key, emptied by clear().
 */
package app.member

import com.core.common.bean.msg.response.InteractActionBean

object InteractActionCache {
    val cache = mutableMapOf<String, InteractActionBean>()
    fun clear(){
        cache.clear()
    }
}
