/*
 * Handles each quick-match reply: error code 500100 hides and releases the view, and every reply,
 * success or not, bumps matchCount.
 */
package com.zaldanor.home.view

import android.view.View
import com.core.common.bean.live.VideoRoom

class MatchResultCallback (private val quickMatchView: QuickMatchView): (Boolean, Int?, VideoRoom?) -> Unit {
    override fun invoke(isSuccess: Boolean, errorCode: Int?, room: VideoRoom?) {
        if(errorCode == 500100){
            quickMatchView!!.visibility = View.GONE
            quickMatchView!!.release()
        }
        quickMatchView!!.matchCount++
    }
}
