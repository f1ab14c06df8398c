/*
 * Shows a rotating strip of reward banners. initView asks NorviTraRepository for the banners. On a
 * successful, non-empty result it clears the flipper, adds one EvbeRoGameBannerViewItem per item
 * and starts flipping. On any other result it hides the whole view. Only the first item is fully
 * initialised when it is added; every later item is initialised through setBannerView when the
 * flipper's in-animation starts on it.
 */
package com.core.common.partylive

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.common.databinding.FlipperLayoutBinding
import com.core.common.partylive.bean.PartyLiveBannerGameDesc
import norvitra.data.NorviTraRepository
import app.res.getLog
import resources.R

class EvbeRoGameBannerView : ConstraintLayout {
    var binding: FlipperLayoutBinding? = null
    private var isFlipping = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Inflating with this as the root attaches the layout at once, so binding is ready before
        // any public method runs.
        binding = FlipperLayoutBinding.bind(inflate(context, R.layout.flipper_layout, this))
    }

    private fun addFlipperView(banner: PartyLiveBannerGameDesc?, index: Int) {
        banner?.let {
            val itemView = EvbeRoGameBannerViewItem(context)
            itemView.setData(it)
            // The first child is on screen before any in-animation plays, so it is set up here;
            // later children wait for the animation listener.
            if (index == 0) {
                itemView.initView()
            }
            binding?.viewFlipper?.addView(itemView)
        }
    }

    fun initView() {
        NorviTraRepository.loadRewardBanners { isSuccess, bean ->
            var result = false
            if (isSuccess) {
                val size = bean?.items?.size ?: 0
                if (size > 0) {
                    result = true
                    this.visibility = VISIBLE
                    this.binding?.viewFlipper?.let {
                        // The interval is in milliseconds, so each banner stays for 10 seconds.
                        it.flipInterval = 10000
                        // Clearing old children first keeps repeated initView calls from piling up
                        // duplicate items.
                        it.removeAllViews()
                        it.stopFlipping()
                    }
                    for (index in bean?.items?.indices!!) {
                        addFlipperView(bean?.items?.get(index), index)
                    }
                    this.binding?.viewFlipper?.startFlipping()

                    isFlipping = true
                }
            }
            // This covers a failed load, a null bean and an empty item list alike.
            if (!result) {
                isFlipping = false
                this.visibility = GONE
            }
        }

        // This fires each time a child slides in. setBannerView goes through the item's
        // hasInitView guard, so later cycles only reselect the marquee text. No listener is
        // attached if the flipper has no in-animation.
        binding?.viewFlipper?.inAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                getLog().e(
                    TAG,
                    "onAnimationStart :: current " + binding?.viewFlipper?.currentView
                )
                val itemView = binding?.viewFlipper?.currentView
                if (itemView is EvbeRoGameBannerViewItem) {
                    itemView.setBannerView()
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    companion object {
        const val TAG = "EvbeRoGameBannerView"
    }
}
