/*
 * Moves the views referenced by this ConstraintHelper up or down with a short animation whenever
 * translationY is set on the helper. On attach it takes its parent ConstraintLayout, collects the
 * referenced views and configures a 100 ms animator that writes each animated value into every one
 * of those views. setTranslationY then animates from the last requested offset to the new one.
 */
package com.quabevex.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class LayoutHelper : ConstraintHelper {

    private var mContainer: ConstraintLayout? = null
    private val anim = ValueAnimator()
    private var previousY = 0f

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initData() {
        val cl = mContainer ?: return
        val elementIds = getViews(cl)
        anim.apply {
            duration = 100
            addUpdateListener {
                val y = it.animatedValue as Float
                elementIds.forEach { v ->
                    v.translationY = y
                }
            }
        }
    }

    /**
     * Any nonzero last offset counts as expanded, so 0 is the collapsed position.
     */
    fun isExpand() = previousY != 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast requires the parent to be a ConstraintLayout. Until this runs, mContainer is
        // null, so setTranslationY is ignored and previousY stays unchanged.
        mContainer = parent as ConstraintLayout
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim.cancel()
    }

    // Animates the referenced views from the previous offset to the new one instead of moving the helper itself
    override fun setTranslationY(y: Float) {
        if (mContainer != null) {
            anim.setFloatValues(previousY, y)
            previousY = y
            anim.start()
        }
    }
}
