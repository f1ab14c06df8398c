/*
 * A RelativeLayout button that shows a "before" icon and, when tapped, either plays an SVGA
 * animation named by an asset or switches straight to an "after" icon, with an optional scale-in.
 * The init block reads drawables and sizes from XML attributes; a given background or content size
 * is raised to at least the size of what sits inside it. setView stores the icons and installs the
 * click handler. A click runs through showEffect, then svgaAnimationCallback, then
 * showAfterScaleAnimation, all sharing the lazily inflated binding and one Handler.
 */
package com.core.uikit.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.core.uikit.databinding.AnimatedBadgeBinding
import app.res.LayoutRes
import app.res.StyleableAttrs
import app.res.getLog

class UiKitSvgaEffectButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle:Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    val TAG = UiKitSvgaEffectButton::class.java.simpleName

    /**
     * Handler() binds to the Looper of the thread that builds the view, so delayed posts run
     * there; showEffect clears every pending post on it, including a hide scheduled by an earlier
     * onSuccess.
     */
    private val mHandler= Handler()

    /**
     * Wait after a successful SVGA load before the before icon turns INVISIBLE; 0 hides it on the
     * next handler turn.
     */
    var hideBeforeIconMillis = 0L

    var showAfterIconMillis = 900L

    var clickBackMillis = 900L

    /**
     * The first access, made inside init, inflates the layout into this view, so the child views
     * exist before any attribute is applied.
     */
    private val binding: AnimatedBadgeBinding? by lazy {
        AnimatedBadgeBinding.bind(inflate(context, LayoutRes.uikit_svga_effect_button, this))
    }

    private var assetsName: String? = null
    private var beforeIcon: Int = 0
    /**
     * A value of 0 makes showAfterScaleAnimation bring back the before icon instead of switching.
     */
    private var afterIcon: Int = 0
    private var withAfterAnim = false
    private var listener: EffectButtonListener? = null

    fun getCustomImageView(): ImageView? {
        return binding?.badgeImage
    }

    fun getCustomSVGAImageView(): UiKitSVGAImageView? {
        return binding?.animationView
    }

    init {
        // Values are read against defStyle; the array must stay open until the last read and be
        // recycled after it.
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.UiKitSvgaEffectButton, defStyle, 0
        )
        val buttonBackgroundDrawable = typedArray.getDrawable(StyleableAttrs.UiKitSvgaEffectButton_button_background)
        buttonBackgroundDrawable?.let { d ->
            binding?.badgeLayout?.apply {
                background = d
            }
        }

        val buttonIcon = typedArray.getDrawable(StyleableAttrs.UiKitSvgaEffectButton_button_icon)
        buttonIcon?.let { d ->
            binding?.badgeImage?.apply {
                this.setImageDrawable(d)
            }
        }
        val buttonIconWidth = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_icon_width, 0f)
        val buttonIconHeight = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_icon_height, 0f)
        // The icon size is applied only when both dimensions are positive; a lone width or height
        // is ignored.
        if (buttonIconWidth > 0 && buttonIconHeight > 0) {
            binding?.badgeImage?.layoutParams?.width = buttonIconWidth.toInt()
            binding?.badgeImage?.layoutParams?.height = buttonIconHeight.toInt()
        }

        var buttonBgWidth = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_bg_width, 0f)
        var buttonBgHeight = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_bg_height, 0f)
        if (buttonBgWidth > 0 && buttonBgHeight > 0) {
            // The background is grown to fit the icon: a 40x40 background with a 48x32 icon
            // becomes 48x40. Unset icon sizes are 0, so nothing is raised.
            if (buttonBgWidth < buttonIconWidth) {
                buttonBgWidth = buttonIconWidth
            }
            if (buttonBgHeight < buttonIconHeight) {
                buttonBgHeight = buttonIconHeight
            }
            binding?.badgeLayout?.layoutParams?.width = buttonBgWidth.toInt()
            binding?.badgeLayout?.layoutParams?.height = buttonBgHeight.toInt()
        }
        var buttonWidth = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_width, 0f)
        var buttonHeight = typedArray.getDimension(StyleableAttrs.UiKitSvgaEffectButton_button_height, 0f)
        if (buttonWidth > 0 && buttonHeight > 0) {
            // The outer content is raised in the same way to the background size read above, even
            // if that size was not applied because one side was 0; a 30x60 button with a 40x40
            // background becomes 40x60.
            if (buttonWidth < buttonBgWidth) {
                buttonWidth = buttonBgWidth
            }
            if (buttonHeight < buttonBgHeight) {
                buttonHeight = buttonBgHeight
            }
            binding?.contentLayout?.layoutParams?.width = buttonWidth.toInt()
            binding?.contentLayout?.layoutParams?.height = buttonHeight.toInt()
        }
        getLog().e(TAG, "init :: " +
                "buttonBackgroundDrawable = $buttonBackgroundDrawable, " +
                "buttonIcon = $buttonIcon, " +
                "buttonWidth = $buttonWidth, " +
                "buttonHeight = $buttonHeight, " +
                "buttonIconWidth = $buttonIconWidth, " +
                "buttonIconHeight = $buttonIconHeight")

        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
    }

    fun setEffectButtonListener(listener: EffectButtonListener) {
    }

    @JvmOverloads
    fun setView(isLauded: Boolean, beforeIcon: Int, afterIcon: Int, assetsName: String? = null, withAfterAnim: Boolean = false) {
        getLog().e(TAG, "setView :: " +
                "isLauded = $isLauded, " +
                "beforeIcon = $beforeIcon, " +
                "afterIcon = $afterIcon, " +
                "assetsName = $assetsName, " +
                "withAfterAnim = $withAfterAnim")
        this.assetsName = assetsName
        // When already lauded, both stored icons are the after icon, so a click and
        // setButtonIconWithPraise show the after icon whatever the flag.
        if (!isLauded) {
            this.beforeIcon = beforeIcon
            this.afterIcon = afterIcon
        } else {
            this.beforeIcon = afterIcon
            this.afterIcon = afterIcon
        }
        this.withAfterAnim = withAfterAnim

        // The before icon is shown again even if an earlier animation left it INVISIBLE.
        binding?.badgeImage?.setImageResource(this.beforeIcon)
        binding?.badgeImage?.visibility = View.VISIBLE

        // Each call replaces the click listener; the lambda captures the assetsName parameter,
        // which matches the field set just above.
        setOnClickListener {
            // A null or empty name skips SVGA and goes straight to the after state; because
            // isEmpty returned false, the value is non-null and !! holds.
            if (!TextUtils.isEmpty(assetsName)) {
                getLog().e(TAG, "setView :: onClick : display svga asset = $assetsName")
                showEffect(assetsName!!, svgaAnimationCallback)
            } else {
                getLog().e(TAG, "setView :: onClick : display scale animation")
                showAfterScaleAnimation()
            }
            // Reports the click to the Sensors analytics auto-tracking helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }
    }

    fun setButtonBackground(id: Int): UiKitSvgaEffectButton {
        binding?.badgeLayout?.setBackgroundResource(id)
        return this
    }

    /**
     * Non-positive sizes are ignored and the view is returned so calls can be chained.
     */
    fun setButtonBgSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding?.badgeLayout?.layoutParams?.width = width
            binding?.badgeLayout?.layoutParams?.height = height
        }
        return this
    }

    fun setButtonIcon(id: Int): UiKitSvgaEffectButton {
        binding?.badgeImage?.setImageResource(id)
        return this
    }

    fun setButtonIconSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding?.badgeImage?.layoutParams?.width = width
            binding?.badgeImage?.layoutParams?.height = height
        }
        return this
    }

    /**
     * Picks from the icons stored by setView; before setView both are 0.
     */
    fun setButtonIconWithPraise(isLauded: Boolean) {
        binding?.badgeImage?.setImageResource(
            if (isLauded)
                afterIcon
            else beforeIcon
        )
    }

    fun setButtonSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding?.contentLayout?.layoutParams?.width = width
            binding?.contentLayout?.layoutParams?.height = height
        }
        return this
    }

    /**
     * Stops any running effect first so the animation starts over, then uses the shared callback.
     */
    fun showEffect(assetsName: String) {
        getLog().e(TAG, "showEffect :: assetsName = $assetsName")
        binding?.animationView?.visibility = View.VISIBLE
        binding?.animationView?.stopEffect()
        binding?.animationView?.showEffect(assetsName, svgaAnimationCallback)
    }

    fun showEffect(assetsName: String, callback: UiKitSVGAImageView.SvgaAnimationCallback?) {
        getLog().e(TAG, "showEffect :: assetsName = $assetsName")
        binding?.animationView?.visibility = View.VISIBLE
        binding?.animationView?.stopEffect()
        binding?.animationView?.showEffect(assetsName, callback)
        // Clears every pending post on the shared handler before scheduling a new one.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
        }, clickBackMillis)
    }

    /**
     * On success it schedules hiding the before icon and listens for the end of playback, which
     * leads to the after state; on error it goes to the after state at once.
     */
    private val svgaAnimationCallback = object : UiKitSVGAImageView.SvgaAnimationCallback {
        override fun onSuccess(uiKitSVGAImageView: UiKitSVGAImageView) {
            getLog().e(TAG, "SVGAAnimationCallback -> onSuccess ::")
            // 延迟几秒后，隐藏前一张图片
            mHandler.postDelayed({
                binding?.badgeImage?.visibility = View.INVISIBLE
            }, hideBeforeIconMillis)
            // Each successful load sets a new callback, replacing the one from the previous play.
            uiKitSVGAImageView.setCallback(object : SVGACallback{
                override fun onFinished() {
                    getLog().e(TAG, "SVGAAnimationCallback -> onFinished ::")
                    showAfterScaleAnimation()
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(i: Int, v: Double) {
                }
            })
        }

        override fun onError() {
            getLog().e(TAG, "SimpleSVGAAnimationCallback -> onError ::")
            showAfterScaleAnimation()
        }
    }

    /**
     * Ends any effect by stopping the SVGA view and making it GONE, then shows either the before
     * or the after icon.
     */
    internal fun showAfterScaleAnimation() {
        getLog().e(TAG, "showAfterScaleAnimation :: afterIcon = $afterIcon, withAfterAnim = $withAfterAnim")
        binding?.animationView?.stopEffect()
        binding?.animationView?.visibility = View.GONE
        // With no after icon, the before icon is restored and made visible again, because
        // onSuccess may have hidden it.
        if (afterIcon == 0) {
            binding?.badgeImage?.setImageResource(beforeIcon)
            binding?.badgeImage?.visibility = View.VISIBLE
        }
        // 显示另一张图片
        else {
            binding?.badgeImage?.setImageResource(afterIcon)
            // 有过度动画
            if (withAfterAnim) {
                // 改图片透明
                binding?.badgeImage?.visibility = View.INVISIBLE

                // 以父布局中心为轴点，从0放大到原始大小
                val animation = ScaleAnimation(0f, 1f, 0f, 1f
                    , Animation.RELATIVE_TO_PARENT, 0.5f
                    , Animation.RELATIVE_TO_PARENT, 0.5f)

                // 设置动画执行时间
                animation.duration = 200
                // 添加动画监听器
                animation.setAnimationListener(object : Animation.AnimationListener {
                    // The icon was set INVISIBLE just before, so it appears only when the 200 ms
                    // scale from 0 to 1 about the parent centre begins.
                    override fun onAnimationStart(animation: Animation) {
                        getLog().e(TAG, "showAfterScaleAnimation :: onAnimationStart ::")
                        binding?.badgeImage?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        getLog().e(TAG, "showAfterScaleAnimation :: onAnimationEnd ::")
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                // Cancels a scale still running from an earlier click, so the new one starts from
                // zero.
                binding?.badgeImage?.clearAnimation()
                // 启动动画
                binding?.badgeImage?.startAnimation(animation)
                getLog().e(TAG, "showAfterScaleAnimation :: start scale animation!")
            } else {
                // Without a transition, the after icon simply appears.
                binding?.badgeImage?.visibility = View.VISIBLE
            }
        }
    }

    interface EffectButtonListener {
    }
}
