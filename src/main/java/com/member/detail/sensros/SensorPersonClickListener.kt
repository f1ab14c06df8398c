/*
 * Passes interval and tag on to NoDoubleClickListener and forwards every onNoDoubleClick callback
 * to the abstract click, so subclasses implement only click.
 */
package com.member.detail.sensros

import android.view.View

import com.core.uikit.emoji.utils.NoDoubleClickListener

abstract class SensorPersonClickListener(
    interval: Long? = 1000,
    tag: String? = null,
    private val title:String?,
    private val ele_content:String?,
    private val target_user_id:String?
) : NoDoubleClickListener(interval, tag) {

    abstract fun click(view: View?)

    override fun onNoDoubleClick(view: View?) {
        click(view)
    }
}
