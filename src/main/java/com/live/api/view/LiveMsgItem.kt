/*
 * Renders one live chat message: setData fills the inflated binding with the avatar, a background
 * picked by isFlag, the remote text and, when the message is translated, the local text below a
 * divider. Every branch sets visibility both ways, so a reused item shows or hides each part
 * afresh for the new message.
 */
package com.live.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.api.R
import com.live.api.data.event.LiveMessage
import com.live.api.databinding.LiveMsgItemBinding
import app.image.ImageLoader
import app.util.ScreenUtils
import text.SafeTextUtils

class LiveMsgItem : ConstraintLayout {
    var mBinding: LiveMsgItemBinding? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context) {
        mBinding = LiveMsgItemBinding.inflate(LayoutInflater.from(context),this, true)
    }


    fun setData(msg: LiveMessage, isFlag: Boolean) {
        mBinding?.layoutMsg?.visibility = VISIBLE
        // An empty avatar hides the image view and skips the image load entirely.
        if (SafeTextUtils.isEmpty(msg.avatar)) {
            mBinding?.ivAvatar?.visibility = GONE
        } else {
            mBinding?.ivAvatar?.visibility = VISIBLE
            ImageLoader.load(mBinding?.ivAvatar, msg.avatar)
        }
        if (isFlag) {
            mBinding?.layoutMsg?.setBackgroundResource(R.drawable.live_msg_bg1)
        } else {
            mBinding?.layoutMsg?.setBackgroundResource(R.drawable.live_msg_bg2)
        }

        mBinding?.tvMsg?.text = msg.remoteMsg

        if(msg.isTranslation){
            mBinding?.tvTranslation?.visibility = VISIBLE
            mBinding?.lineDivider?.visibility = VISIBLE
            mBinding?.tvTranslation?.text = msg.localMsg
        }else{
            mBinding?.tvTranslation?.visibility = GONE
            mBinding?.lineDivider?.visibility = GONE
        }

        context?.let { context ->
            mBinding?.tvMsg?.maxWidth = (ScreenUtils.getScreenWidth(context) * 0.6).toInt()
            mBinding?.tvTranslation?.maxWidth =(ScreenUtils.getScreenWidth(context) * 0.6).toInt()
        }
    }
}
