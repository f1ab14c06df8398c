/*
 * Shows one chat message row: the layout is inflated into this view when it is constructed, and
 * setData then fills it from one LiveMessage. The avatar is hidden or loaded depending on
 * isNullLiteral. The title always shows remoteMsg in the message's colour. The subtitle and
 * divider appear only for translated messages. Both texts are capped to a width derived from the
 * screen width.
 */
package com.quararo.iwee.live.view

import text.isNullLiteral
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.dpToPx
import com.live.api.data.event.LiveMessage
import app.util.ScreenUtils
import app.image.ImageLoader
import com.quararo.iwee.live.live.databinding.ItemCardBaseBinding

class LiveMsgItem : ConstraintLayout {

    /**
     * Set once by init from either constructor; every later access uses ?., so a missing binding
     * makes setData do nothing.
     */
    var mBinding: ItemCardBaseBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context) {
        mBinding = ItemCardBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(msg: LiveMessage) {
        if (msg.avatar.isNullLiteral()) {
            mBinding?.avatar?.visibility = View.GONE
        } else {
            mBinding?.avatar?.visibility = View.VISIBLE
            ImageLoader.loadUrlAnimated(mBinding?.avatar, msg.avatar)
        }

        mBinding?.title?.text = msg.remoteMsg

        // An unparsable colour string makes parseColor throw; the title then falls back to the
        // default colour.
        try {
            // A null textColor takes the same default string that the catch branch uses.
            mBinding?.title?.setTextColor(Color.parseColor(msg.textColor ?: "#ffffffff"))
        } catch (e: Exception) {
            mBinding?.title?.setTextColor(Color.parseColor("#ffffffff"))
        }

        // The subtitle and divider are always shown or hidden together.
        if (msg.isTranslation) {
            mBinding?.subtitle?.visibility = View.VISIBLE
            mBinding?.divider?.visibility = View.VISIBLE

            mBinding?.subtitle?.text = msg.localMsg
        } else {
            mBinding?.subtitle?.visibility = View.GONE
            mBinding?.divider?.visibility = View.GONE
        }


        context?.let {
            // The cap is screen width minus dpToPx(185). For example, a 1080 px screen where
            // dpToPx(185) gives 555 yields a 525 px limit for both title and subtitle.
            val maxWith = ScreenUtils.getScreenWidth(it) - dpToPx(185)
            mBinding?.title?.maxWidth = maxWith
            mBinding?.subtitle?.maxWidth = maxWith
        }
    }

}
