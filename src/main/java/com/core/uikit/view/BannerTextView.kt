/*
 * Shows a list of text tags one at a time inside a ViewFlipper and cycles through them on a timer.
 * setTags stores the list, and refreshTags rebuilds one styled TextView per tag. startAnim posts
 * AnimRunnable, which calls showNext and reposts itself every animInterval ms while isStartAnim
 * stays true. stopAnim, which also runs on detach, clears the flag and removes the pending post,
 * so the loop ends either way.
 */
package com.core.uikit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import app.res.AnimRes
import java.util.LinkedList

@Suppress("MemberVisibilityCanBePrivate")
class BannerTextView : RelativeLayout {

    interface OnItemClickListener {
    }

    /**
     * Display options for one tag: a null field keeps the TextView default, except textSize, which
     * falls back to 15.
     */
    class Tag {
        var text: String? = null
        var textColor: Int? = null
        var textSize: Float? = null
        public var iconRes: Int? = null
        var backgroundRes: Int? = null
    }

    private var mViewFlipper: ViewFlipper? = null

    /**
     * Source for refreshTags: flipper child i is built from element i.
     */
    private var tagList: LinkedList<Tag> = LinkedList()

    private lateinit var animRunnable: AnimRunnable
    /**
     * Delay in milliseconds between slides, 2500 by default; it is also the wait before the first
     * slide.
     */
    private var animInterval: Long = 2500
    /**
     * Stops startAnim from queueing a second runnable, and lets an already queued run end the
     * loop.
     */
    private var isStartAnim = false

    private var mOnItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context) {
        initView()
        animRunnable = AnimRunnable()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
        animRunnable = AnimRunnable()
    }

    private fun initView() {
        mViewFlipper = ViewFlipper(context)
        mViewFlipper?.layoutParams = LayoutParams(
/* width = */ ViewGroup.LayoutParams.MATCH_PARENT,
/* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // These padding values are raw pixels, not dp.
        mViewFlipper?.setPadding(0, 10, 0, 10)
        addView(mViewFlipper)
        setInAndOutAnim(AnimRes.bannerIn, AnimRes.bannerOut)
        mViewFlipper?.setOnClickListener {
            // The displayed item is read but not passed on to a listener
            mViewFlipper?.displayedChild
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
    }

    private fun setTextViewStyle(textView: TextView, tag: Tag) {
        textView.setPadding(20, 8, 20, 8)
        textView.isSingleLine = true
        textView.ellipsize = TextUtils.TruncateAt.END
        // The TextView textSize setter takes sp, so a tag without a size shows at 15sp.
        textView.textSize = tag.textSize ?: 15F
        tag.backgroundRes?.let {
            textView.setBackgroundResource(it)
        }
        tag.textColor?.let {
            textView.setTextColor(it)
        }
        tag.iconRes?.let {
            val imgDraw = context.resources.getDrawable(it)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; without this the icon would have zero size.
            imgDraw.setBounds(0, 0, imgDraw.intrinsicWidth, imgDraw.intrinsicHeight)
            textView.setCompoundDrawables(imgDraw, null, null, null)
        }
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.text = tag.text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    fun refreshTags() {
        // Clearing first keeps the children in step with tagList when this is called again.
        mViewFlipper?.removeAllViews()
        for (i in 0 until tagList.size) {
            tagList[i].let {
                val textView = TextView(context)
                setTextViewStyle(textView, it)
                mViewFlipper?.addView(textView, i)
            }
        }
    }

    fun setTags(list: List<Tag>) {
        // A LinkedList argument is kept without copying, so later changes the caller makes to it
        // appear on the next refreshTags; any other list type is copied.
        tagList = list as? LinkedList<Tag> ?: LinkedList(list)
        refreshTags()
    }

    fun setInAndOutAnim(
        inId: Int,
        outId: Int
    ) {
        mViewFlipper?.setInAnimation(context, inId)
        mViewFlipper?.setOutAnimation(context, outId)
    }

    /**
     * Read on every post, so a new value applies from the next slide on.
     */
    fun setInterval(interval: Long) {
        this.animInterval = interval
    }

    fun startAnim() {
        // Without this return, a second call while running would queue another runnable and the
        // slides would advance twice as often.
        if (isStartAnim) return
        isStartAnim = true
        postDelayed(animRunnable, animInterval)
    }

    fun stopAnim() {
        isStartAnim = false
        removeCallbacks(animRunnable)
    }

    private inner class AnimRunnable : Runnable {
        override fun run() {
            // Once stopAnim has cleared the flag, this check ends the loop without reposting.
            if (isStartAnim) {
                mViewFlipper?.showNext()
                postDelayed(this, animInterval)
            }
        }
    }
}
