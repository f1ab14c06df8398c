/*
 * Carries five nullable fields defaulting to null; only is_point can be reassigned after
 * construction.
 */
package com.quabevex.conversation.bean

import com.core.common.bean.BaseBean

class TeamBean(
    val title:String? = null,
    val image_url:String? = null,
    val button_desc:String? = null,
    val extra:String? = null,
    var is_point:Boolean? = null
):BaseBean()
