/*
 * Lays out a prompt bubble made of a text view and a separate arrow view, which are inflated from
 * one layout into this ConstraintLayout the first time the lazy binding is used. The XML
 * attributes read in init go through the same setters that callers use later. setArrowSeat rewires
 * the constraints of both children so the arrow sits above, below, left of or right of the text.
 * The show and hide methods switch visibility and run animations; showViewWithAnim may queue
 * autoHideTask, and every hide path removes it so a queued auto hide cannot fire after a manual
 * hide. The create methods only build animations for callers to pass back in.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.core.uikit.databinding.TriangleTipBinding
import app.res.AnimRes
import app.res.LayoutRes
import app.res.StyleableAttrs
import res.ViewIds
import app.res.getLog
import app.util.dpToPx

/**
 * 支持设置文本、文本字体颜色、文本字体大小
 * 支持设置背景样式
 * 支持设置4个方向的箭头样式及位置
 * 支持设置入场动画和出场动画
 * 支持自动消失功能
 *
 * 箭头位置 seat
 *     (0) 箭头在顶部的左边，margin 的基准点是左边；
 *     (1) 箭头在顶部的右边，margin 的基准点是右边；
 *     (2) 箭头在底部的左边，margin 的基准点是左边；
 *     (3) 箭头在底部的右边，margin 的基准点是右边；
 *     (4) 箭头在左边，margin 的基准点是上边；
 *     (5) 箭头在右边，margin 的基准点是上边；
 */
class UiKitPromptBubbleView : ConstraintLayout {

    private val TAG: String = javaClass.simpleName

    /**
     * Built by BindingInflater on first access, which happens inside init, so the children exist
     * before any attribute is applied.
     */
    private val binding: TriangleTipBinding? by lazy(BindingInflater(this))

    private var listener: PromptBubbleListener? = null
    /**
     * Holds the last runnable queued by showViewWithAnim so that hideView, showView and
     * hideViewWithAnim can remove it; it is never set back to null.
     */
    private var autoHideTask: Runnable? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Each attribute is applied only when it differs from its default, so otherwise the values
     * from the inflated layout stay. Arrow size is set before the seat, and invalidateArrow runs
     * after both so the arrow is redrawn with its final direction. The typed array is recycled
     * last and must not be read after that.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.UiKitPromptBubbleView, defStyle, 0)

        attributes.getDrawable(StyleableAttrs.UiKitPromptBubbleView_contentBackground)?.also {
            binding?.titleText?.background = it
        }

        attributes.getText(StyleableAttrs.UiKitPromptBubbleView_contentText)?.also {
            binding?.titleText?.text = it
        }

        // A size of 0 or below is skipped; the textSize property takes the value in sp, so 14
        // gives a 14sp font.
        attributes.getFloat(StyleableAttrs.UiKitPromptBubbleView_contentTextSize, 0f).also {
            if (it > 0) {
                binding?.titleText?.textSize = it
            }
        }

        // The default and the skip value are both 0, so a color whose int is 0 cannot be set from
        // XML.
        attributes.getColor(StyleableAttrs.UiKitPromptBubbleView_contentTextColor, 0).also {
            if (it != 0) {
                binding?.titleText?.setTextColor(it)
            }
        }

        // Color.TRANSPARENT is also 0, the default, so a transparent arrow color given in XML is
        // treated like a missing one.
        attributes.getColor(StyleableAttrs.UiKitPromptBubbleView_arrowColor, 0).also {
            if (it != Color.TRANSPARENT) {
                binding?.triangleView?.setPaintColor(it)
            }
        }

        // A missing size reads as 0, which setArrowSize ignores, so the size from the layout
        // stays.
        val arrowWidth = attributes.getDimension(StyleableAttrs.UiKitPromptBubbleView_arrowWidth, 0f).toInt()
        val arrowHeight = attributes.getDimension(StyleableAttrs.UiKitPromptBubbleView_arrowHeight, 0f).toInt()
        setArrowSize(arrowWidth, arrowHeight)
        // Without the attribute the seat is 1: the arrow sits on top, aligned to the right edge of
        // the text, with marginWithSeat as its end margin.
        setArrowSeat(
            attributes.getInt(StyleableAttrs.UiKitPromptBubbleView_arrowSeat, 1),
            attributes.getDimension(StyleableAttrs.UiKitPromptBubbleView_marginWithSeat, 0f).toInt(),
            attributes.getBoolean(StyleableAttrs.UiKitPromptBubbleView_inMiddle, false)
        )

        invalidateArrow()

        attributes.recycle()
    }

    /**
     * 1、设置提示文本
     */
    fun setContentText(content: String?): UiKitPromptBubbleView {
        binding?.titleText?.text = content
        return this
    }

    /**
     * 2、设置提示文本的颜色
     */
    fun setContentTextColor(@ColorRes color: Int): UiKitPromptBubbleView {
        // Takes a color resource id, unlike setArrowColor, which takes a resolved color int.
        binding?.titleText?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }

    /**
     * 3、设置提示文本的字号
     */
    fun setContentTextSize(size: Float): UiKitPromptBubbleView {
        // Unlike the XML path, the unit here is stated explicitly as sp.
        binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

    /**
     * 4、设置提示内容的背景
     */
    fun setContentBackground(@DrawableRes background: Int): UiKitPromptBubbleView {
        binding?.titleText?.setBackgroundResource(background)
        return this
    }

    /**
     * 5、设置箭头的颜色
     */
    fun setArrowColor(@ColorInt color: Int): UiKitPromptBubbleView {
        binding?.triangleView?.setPaintColor(color)
        return this
    }

    /**
     * 6、设置箭头的样式
     */
    fun setArrowSize(width: Int, height: Int): UiKitPromptBubbleView {
        // Both sides must be positive, or neither is changed. The params are edited in place, so
        // the new size shows at the next layout pass.
        if (width > 0 && height > 0) {
            binding?.triangleView?.layoutParams?.width = width
            binding?.triangleView?.layoutParams?.height = height
        }
        return this
    }

    /**
     * 7、设置箭头位置，同时设置箭头是否居中，和箭头位置与边界相距的距离
     * @param seat [Int] 箭头位置
     * @param marginWithSeat [Int] 距离箭头位置的距离
     *                       seat 为(0)和(1)时，为距离左侧或者右侧的距离；
     *                       seat 为(2)和(3)时，为距离左侧或者右侧的距离
     *                       seat 为(4)和(5)时，为距离顶部的距离
     * @param inMiddle [Boolean] 箭头是否在中间
     */
    fun setArrowSeat(seat: Int, marginWithSeat: Int, inMiddle: Boolean): UiKitPromptBubbleView {
        // Edits the ConstraintLayout params of both children in place, then passes a direction
        // code to the arrow view. Most anchors that other seats may have set are reset to NO_ID,
        // so changing the seat at runtime replaces the old placement.
        getLog().e(TAG, "setArrowSeat :: seat = $seat, marginWithSeat = $marginWithSeat, inMiddle = $inMiddle")

        val textParams = binding?.titleText?.layoutParams as? ConstraintLayout.LayoutParams
        val arrowParams = binding?.triangleView?.layoutParams as? ConstraintLayout.LayoutParams
        val arrowDirection: Int
        // Example: seat 1 with margin 12 and inMiddle false puts the text below the arrow, pins
        // the arrow's right edge to the text's right edge with marginEnd 12, and sends direction
        // 0.
        when (seat) {
            0, 1 -> {
                arrowDirection = 0
                textParams?.also {
                    it.leftToLeft = PARENT_ID
                    it.leftToRight = NO_ID
                    it.topToBottom = ViewIds.triangle_view
                    it.topToTop = NO_ID
                }
                arrowParams?.also {
                    it.topToBottom = NO_ID
                    it.topToTop = PARENT_ID
                    it.leftToRight = NO_ID
                    it.bottomToBottom = NO_ID
                }
                // Pinning both sides of the arrow to the text with zero margins centers it
                // horizontally, and marginWithSeat is ignored.
                if (inMiddle) {
                    arrowParams?.leftToLeft = ViewIds.title_text
                    arrowParams?.rightToRight = ViewIds.title_text
                    arrowParams?.setMarginStart(0)
                    arrowParams?.setMarginEnd(0)
                } else {
                    if (seat == 0) {
                        arrowParams?.leftToLeft = ViewIds.title_text
                        arrowParams?.rightToRight = NO_ID
                        arrowParams?.setMarginStart(marginWithSeat)
                        arrowParams?.setMarginEnd(0)
                    } else {
                        arrowParams?.leftToLeft = NO_ID
                        arrowParams?.rightToRight = ViewIds.title_text
                        arrowParams?.setMarginStart(0)
                        arrowParams?.setMarginEnd(marginWithSeat)
                    }
                }
            }
            // Bottom seats reuse the arrow direction 1 and hang the arrow below the text; as in
            // the top branch, the anchors the other seats set are cleared.
            2, 3 -> {
                arrowDirection = 1
                textParams?.also {
                    it.leftToLeft = PARENT_ID
                    it.leftToRight = NO_ID
                    it.topToTop = PARENT_ID
                    it.topToBottom = NO_ID
                }
                arrowParams?.topToBottom = ViewIds.title_text
                arrowParams?.topToTop = NO_ID
                arrowParams?.leftToRight = NO_ID
                arrowParams?.bottomToBottom = NO_ID
                if (inMiddle) {
                    arrowParams?.leftToLeft = ViewIds.title_text
                    arrowParams?.rightToRight = ViewIds.title_text
                    arrowParams?.setMarginStart(0)
                    arrowParams?.setMarginEnd(0)
                } else {
                    if (seat == 2) {
                        arrowParams?.leftToLeft = ViewIds.title_text
                        arrowParams?.rightToRight = NO_ID
                        arrowParams?.setMarginStart(marginWithSeat)
                        arrowParams?.setMarginEnd(0)
                    } else {
                        arrowParams?.leftToLeft = NO_ID
                        arrowParams?.rightToRight = ViewIds.title_text
                        arrowParams?.setMarginStart(0)
                        arrowParams?.setMarginEnd(marginWithSeat)
                    }
                }
            }
            // For an arrow on the left, the text is placed right of the arrow and the arrow's top
            // follows the text's top. With inMiddle its bottom is also pinned to the text's
            // bottom, which centers it vertically; otherwise topMargin sets its offset from the
            // text's top.
            4 -> {
                arrowDirection = 2
                textParams?.also {
                    it.leftToLeft = NO_ID
                    it.topToTop = PARENT_ID
                    it.topToBottom = NO_ID
                }
                textParams?.leftToRight = ViewIds.triangle_view
                arrowParams?.also {
                    it.leftToLeft = PARENT_ID
                    it.rightToRight = NO_ID
                    it.leftToRight = NO_ID
                }
                arrowParams?.topToBottom = NO_ID
                arrowParams?.topToTop = ViewIds.title_text
                arrowParams?.setMarginStart(0)
                if (inMiddle) {
                    arrowParams?.bottomToBottom = ViewIds.title_text
                } else {
                    arrowParams?.bottomToBottom = NO_ID
                    arrowParams?.topMargin = marginWithSeat
                }
            }
            // This mirrors seat 4: the text is pinned to the parent's left and top, and the arrow
            // is placed right of the text.
            5 -> {
                arrowDirection = 3
                textParams?.also {
                    it.leftToLeft = PARENT_ID
                    it.leftToRight = NO_ID
                    it.topToTop = PARENT_ID
                    it.topToBottom = NO_ID
                }
                arrowParams?.also {
                    it.leftToLeft = NO_ID
                    it.rightToRight = NO_ID
                }
                arrowParams?.topToBottom = NO_ID
                arrowParams?.topToTop = ViewIds.title_text
                arrowParams?.leftToRight = ViewIds.title_text
                arrowParams?.setMarginStart(0)
                if (inMiddle) {
                    arrowParams?.bottomToBottom = ViewIds.title_text
                } else {
                    arrowParams?.bottomToBottom = NO_ID
                    arrowParams?.topMargin = marginWithSeat
                }
            }
            else -> {
                // Any other seat only sets direction 0 and leaves every constraint as it was.
                arrowDirection = 0
            }
        }
        getLog().e(TAG, "setArrowSeat :: arrowDirection = $arrowDirection")
        // The codes sent are 0 for seats 0 and 1, 1 for seats 2 and 3, 2 for seat 4 and 3 for seat
        // 5.
        binding?.triangleView?.setDirection(arrowDirection)
        return this
    }

    /**
     * 8、刷新箭头样式和位置
     */
    fun invalidateArrow(): UiKitPromptBubbleView {
        // Only redraws the arrow view; it does not request a new layout.
        binding?.triangleView?.invalidate()
        return this
    }

    /**
     * 9、显示并执行入场动画，delayMillis 大于 0 且设置了出场动画时，延时执行出场动画
     */
    fun showViewWithAnim(animationIn: Animation?, animationOut: Animation?, delayMillis: Long) {
        getLog().e(TAG, "showViewWithAnim :: visibility = $visibility, hideMillis = $delayMillis")
        // Returns at once if the view is already visible or if the in-animation is null, so this
        // method never shows the view without an in-animation; showView does that.
        if (visibility == VISIBLE || animationIn == null) return
        visibility = VISIBLE
        clearAnimation()
        // 入场动画监听
        animationIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(animationIn)
        // 如果需要自动消失，就进行相应的处理
        if (delayMillis > 0 && animationOut != null) {
            // Example: delayMillis 3000 with a fade-out runs hideViewWithAnim with that fade-out
            // 3000 ms after the in-animation starts, unless a hide or showView removes the task
            // first.
            val task = Runnable { hideViewWithAnim(animationOut) }
            autoHideTask = task
            // Before the view is attached it has no handler, and View.postDelayed holds the task
            // until attachment.
            if (handler == null) {
                postDelayed(task, delayMillis)
            } else {
                handler?.postDelayed(task, delayMillis)
            }
        }
    }

    /**
     * 10、显示并执行入场动画
     */
    fun showViewWithAnim(animation: Animation?) {
        showViewWithAnim(animation, null, 0L)
    }

    fun setCustomPromptBubbleViewListener(listener: PromptBubbleListener) {
    }

    /**
     * 13、隐藏
     */
    fun hideView() {
        // Acts only on a VISIBLE view; an INVISIBLE or GONE view is left as it is.
        if (visibility == VISIBLE) {
            // Cancels a pending auto hide only, whether it was queued before or after attachment.
            removeCallbacks(autoHideTask)
            clearAnimation()
            visibility = GONE
        }
    }

    /**
     * 14、显示
     */
    fun showView() {
        // Only a GONE view is shown; an INVISIBLE view stays invisible.
        if (visibility == GONE) {
            removeCallbacks(autoHideTask)
            clearAnimation()
            visibility = VISIBLE
        }
    }

    /**
     * 15、执行出场动画并隐藏
     */
    fun hideViewWithAnim(animation: Animation?) {
        // The task is removed first so that a manual hide is not followed later by a second hide
        // from the queued task.
        removeCallbacks(autoHideTask)
        getLog().e(TAG, "hideViewWithAnim :: visibility = $visibility")
        // A visible view with a null animation is hidden at once by hideView, and a view that is
        // not visible is left unchanged by it.
        if (visibility != VISIBLE || animation == null) {
            hideView()
            return
        }
        clearAnimation()
        // 设置出场动画监听
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The view stays VISIBLE while the animation plays and becomes GONE only when it
                // ends.
                visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(animation)
    }

    /**
     * 16、初始化标准的透明度动画
     */
    fun createAlphaHideAnimation(): Animation {
        // Loads a new Animation from resources on each call, so callers can attach their own
        // listener without affecting other bubbles.
        return AnimationUtils.loadAnimation(context, AnimRes.uikit_fade_out)
    }

    /**
     * 17、初始化标准的放大缩小动画
     */
    fun createScaleShowAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, pivotX: Float, pivotY: Float): Animation {
        // 动画集合
        val animSet = AnimationSet(false)
        // 缩放动画
        val scaleAnim = ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY).also {
            // AnimationSet(false) lets each child keep its own timing: scaling runs 400 ms and the
            // fade-in 300 ms, so the fade finishes 100 ms before scaling. Pivots are fractions of
            // the view's own size, so 0.5 and 0.5 scale from the center.
            it.duration = 400L
        }

        // 透明动画
        val alphaAnim = AlphaAnimation(0f, 1f).also {
            it.duration = 300L
        }
        // 添加动画
        animSet.addAnimation(scaleAnim)
        animSet.addAnimation(alphaAnim)
        return animSet
    }

    /**
     * 18、初始化标准的移动动画
     */
    fun createTranslateShowAnimation(): Animation {
        // The 15 dp offset is converted to pixels and then negated, so the view moves up.
        val toYDelta = dpToPx(15)
        getLog().e(TAG, "createTranslateShowAnimation :: toYDelta = $toYDelta")
        return TranslateAnimation(0f, 0f, 0f, -toYDelta.toFloat()).also {
            it.duration = 500L
            // A repeat count of 5 with REVERSE gives 6 passes of 500 ms each, 3000 ms in total,
            // alternating up and down, so the last pass ends back at the start.
            it.repeatCount = 5  // Number of repetitions
            it.repeatMode = Animation.REVERSE
        }
    }

    /**
     * 19、初始化标准的移动动画
     */
    fun createVerticalTranslateShowAnimation(heightRatio: Float, contentHeight: Float): Animation {
        getLog().e(TAG, "createVerticalTranslateShowAnimation :: height = $height, heightRatio = $heightRatio, defaultYDelta = $contentHeight")
        // The offset is a fraction of the current height, which is 0 before layout, and positive
        // values move the view down. Example: a height of 200 px and a ratio of 0.1 give 20 px.
        // When the product is 0, contentHeight is converted from dp; if that is also 0, 15 is used
        // as it stands.
        var toYDelta = height * heightRatio
        if (toYDelta == 0f) {
            if (contentHeight == 0f) {
                toYDelta = 15f
            } else {
                toYDelta = contentHeight.dpToPx().toFloat()
            }
        }
        getLog().e(TAG, "createVerticalTranslateShowAnimation :: toYDelta = $toYDelta")
        return TranslateAnimation(0f, 0f, 0f, toYDelta).also {
            it.duration = 500L
            it.repeatCount = 5  // Number of repetitions
            it.repeatMode = Animation.REVERSE
        }
    }

    interface PromptBubbleListener {}

    /**
     * 20、获取提示语句的容器
     */
    val contentText: TextView?
        get() = binding?.titleText

    /**
     * Passes the bubble as the root to View.inflate, so the layout's children are added directly
     * into it and bound from it.
     */
    private class BindingInflater(val view: UiKitPromptBubbleView) : Function0<TriangleTipBinding> {
        override fun invoke(): TriangleTipBinding {
            return TriangleTipBinding.bind(View.inflate(view.context, LayoutRes.triangle_tip, view))
        }
    }
}
