/*
 * Drops randomly chosen flower drawables from above the screen to below it, adding one falling
 * ImageView per tick on mHandler. setData has to run before showEffect: it fills the drawable
 * list, applies any positive timing and size overrides, and reads the display size. showEffect
 * then starts a self-reposting spawn loop. Each spawned view gets either a plain fall or a fall
 * with sway and tilt. When its fall ends, a RecycleAnimationListener puts the view in the
 * imageViews pool, and later ticks reuse it instead of creating a new one.
 */
package com.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.business.gift.common.bean.EffectFlowerBean
import com.core.common.bean.gift.GiftSend
import app.gift.DrawableRes
import java.util.ArrayList
import java.util.Random

class GiftEffectFlowerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GiftBaseEffect(context, attrs, defStyleAttr) {

    /**
     * Replaced on every tick with the current flower's scaled size.
     */
    private var lp: FrameLayout.LayoutParams?= null
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var drawables:ArrayList<Drawable> = arrayListOf()
    private val random = Random()
    private val imageViews: MutableList<ImageView> = mutableListOf()
    /**
     * Fall time of each flower. setData only replaces it with a positive value.
     */
    private var durationMillis: Long = 3000
    /**
     * Gap between spawns. With the defaults of 3000 and 80 ms, about 37 flowers are falling before
     * the first one finishes and can be reused.
     */
    private var rateMillis: Long = 80
    private var sizeRatio= 0.8f
    /**
     * False selects getTranslateAnimation. True selects the sway-and-tilt set from
     * getAnimationSet.
     */
    private var isAnimationSet = false
    /**
     * Built-in flowers, loaded when setData receives no drawables.
     */
    private val resIds = intArrayOf(
        DrawableRes.flower1, DrawableRes.flower2, DrawableRes.flower3,
        DrawableRes.flower4, DrawableRes.flower5, DrawableRes.flower6)


    private fun addViewAndStartAnimation() {
        // With an empty list, random.nextInt(0) would throw, so no loop is scheduled.
        if (drawables.size == 0) return
        mHandler.postDelayed(object: Runnable {
            override fun run() {
                val dra = drawables[random.nextInt(drawables.size)]
                // 按比例设置图片的宽高
                val w = (dra.intrinsicWidth * sizeRatio + 0.5f).toInt()
                val h = (dra.intrinsicHeight * sizeRatio + 0.5f).toInt()
                lp = FrameLayout.LayoutParams(w, h)
                val imageView: ImageView
                // Reuses the oldest finished view. It is still a child, so it is removed and added
                // again at the end of the child list.
                if (imageViews.size > 0) {
                    // 重复利用view
                    imageView = imageViews.removeAt(0)
                    this@GiftEffectFlowerView.removeView(imageView)
                } else {
                    imageView = ImageView(context)
                }
                imageView.setImageDrawable(dra)
                imageView.layoutParams = lp
                // Stays hidden until onAnimationStart, so the view never shows at its unanimated
                // top-left position.
                imageView.visibility = View.INVISIBLE
                this@GiftEffectFlowerView.addView(imageView)
                val anim = if(isAnimationSet) {
                    getAnimationSet(w, h)
                } else {
                    getTranslateAnimation(w, h)
                }
                anim.setAnimationListener(RecycleAnimationListener(imageView))
                imageView.startAnimation(anim)

                // 递归
                mHandler.postDelayed(this, rateMillis)
            }
            // 从0开始
        }, 0)
    }

    private fun getAnimationSet(w: Int, h: Int): AnimationSet {
        // 水平方向随机移动
        val fromX = random.nextInt(screenWidth - w).toFloat()
        // Alternates the drift direction between spawns. On a left turn the flower moves w to the
        // left, but only when fromX > w; otherwise it moves right. For example, with w=80 and
        // fromX=50, toX becomes 130.
        val toX = if (transLeft) {
            if (fromX > w) fromX - w else fromX + w
        } else {
            fromX + w
        }
        transLeft = !transLeft

        // 垂直方向移动
        val fromY = -h.toFloat()
        val toY = screenHeight + h.toFloat()
        val anim = TranslateAnimation(fromX, toX, fromY, toY)
        anim.duration = durationMillis

        // 在水平方向来回摇摆
        val animationSet = AnimationSet(false)
        // nextInt(35) - 17 gives a sideways offset from -17 to 17 px.
        val fromX4 = random.nextInt(35) - 17F //大概偏移量
        val toX4 = random.nextInt(35) - 17F
        val translateAnimation = TranslateAnimation(fromX4, toX4, 0F, 0F)
        translateAnimation.duration = 2000//--自己默认动画
        translateAnimation.repeatCount = -1    //反复
        translateAnimation.repeatMode = Animation.REVERSE

        // nextInt(15) - 7 gives a tilt from -7 to 7 degrees.
        val fromDegrees = random.nextInt(15) - 7F // 大概的偏移量
        val toDegrees = random.nextInt(15) - 7F
        //旋转中心
        val pivotX = 50F
        val pivotY = 50F
        val rotateAnimation = RotateAnimation(
            fromDegrees, toDegrees,
            pivotX, pivotY
        )
        rotateAnimation.duration = 2000 // 2s//--自己默认动画
        rotateAnimation.repeatCount = -1 //一直
        rotateAnimation.repeatMode = Animation.REVERSE
        animationSet.addAnimation(anim)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(rotateAnimation)
        return animationSet
    }

    /**
     * Shared by both animation builders and flipped on every spawn, so consecutive flowers
     * alternate their drift whichever builder is used.
     */
    private var transLeft = true
    /**
     * 设置位移渐变动画
     */
    private fun  getTranslateAnimation(w: Int, h: Int): TranslateAnimation {
        // 水平方向随机移动
        val fromX = random.nextInt(screenWidth - w).toFloat()
        val toX = if (transLeft) {
            if (fromX > w) fromX - w else fromX + w
        } else {
            fromX + w
        }
        transLeft = !transLeft

        // 垂直方向移动
        val fromY = -h.toFloat()
        val toY = screenHeight + h.toFloat()
        val anim = TranslateAnimation(fromX, toX, fromY, toY)
        anim.duration = durationMillis
        return anim
    }

    inner class RecycleAnimationListener(private val imageView: ImageView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            imageView.visibility = View.VISIBLE
        }

        /**
         * The view stays a child, hidden, until a later tick takes it out of the pool.
         */
        override fun onAnimationEnd(animation: Animation) {
            imageView.clearAnimation()
            imageView.visibility = View.INVISIBLE
            imageViews.add(imageView)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }


    /**
     * A null or empty array loads the six built-in flowers with the current theme. Any
     * non-positive duration, rate or ratio keeps the previous value.
     */
    private fun setParamsAndDrawble(drawables: Array<Drawable>?, durationMillis: Long, rateMillis: Long, sizeRatio: Float) {
        if (drawables == null || drawables.isEmpty()) {
            this.drawables.clear()
            for (id in resIds){
                this.drawables.add(resources.getDrawable(id, context.theme))
            }
        } else {
            this.drawables.clear()
            this.drawables.addAll(drawables)
        }

        if (durationMillis > 0) {
            this.durationMillis = durationMillis
        }
        if (rateMillis > 0) {
            this.rateMillis = rateMillis
        }
        if (sizeRatio > 0) {
            this.sizeRatio = sizeRatio
        }
        // Uses the whole display size, not this view's size, for the horizontal range and the fall
        // distance.
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
    }

    override fun <T : GiftSend> setData(model: T) {
        // A model of any other type is replaced by a fresh EffectFlowerBean, whose values then go
        // through the same fallbacks.
        val data = model as? EffectFlowerBean?:EffectFlowerBean()
        setParamsAndDrawble(data.drawableArr, data.durationMillis, data.rateMillis, data.sizeRatio)
    }

    override fun showEffect() {
        super.showEffect()
        addViewAndStartAnimation()
    }

    override fun stopEffect() {
        super.stopEffect()
        val childCount: Int = this.childCount
        // Clears each child's running animation before removing all children.
        for (i in 0 until childCount) {
            val child: View = this.getChildAt(i)
            child.clearAnimation()
        }
        this.removeAllViews()
    }
}
