/*
 * A vertical letter bar that draws "#" and A–Z in equal rows, each centred in its row, with a
 * filled circle behind the selected one. onMeasure divides the height into row sizes. onTouchEvent
 * turns a touch's y into a row index in touchIndex, reports that letter to WordSelectListener and
 * redraws. onDraw paints from those values. setTouchIndex moves the highlight from code without
 * calling the listener.
 */
package com.quararo.login.captcha.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import app.util.dpToPx
import login.captcha.CaptchaFeature

/**
 * 右侧字母导航
 */
class WordsNavigation @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG = WordsNavigation::class.java.simpleName
    private val words = arrayListOf(
        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
        "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )
    private val wordsPaint = Paint()
    private val bgPaint = Paint()
    private val rect = Rect()

    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * The highlighted row. It starts at 0 so "#" is marked first; a touch past the last row leaves
     * no row highlighted.
     */
    private var touchIndex = 0

    var listener: WordSelectListener? = null

    /**
     * 字母选择监听器
     */
    interface WordSelectListener {
        fun onWordSelected(word: String?)
    }

    init {
        wordsPaint.textSize = dpToPx(10).toFloat()
        gravity = Gravity.CENTER
        // LinearLayout skips onDraw by default; clearing this flag makes the letters draw.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = words.size
        for (i in 0 until count) {
            val wordX = (itemWidth / 2).toFloat()
            // Row centre, e.g. itemHeight 20 and i = 2 gives 50.
            val wordY = (itemHeight * i + itemHeight / 2).toFloat()
            if (touchIndex == i) {
                // 选择的实体圈显示
                canvas.drawCircle(wordX, wordY, dpToPx(8).toFloat(), bgPaint)
                wordsPaint.color = Color.WHITE
            } else {
                wordsPaint.color = Color.GRAY
            }
            wordsPaint.getTextBounds(words[i], 0, 1, rect)
            val wordWidth = rect.width() // 字体的宽度
            val wordHeight = rect.height() // 字体的高度
            CaptchaFeature.getFeature().e(TAG, "onDraw wordWidth = $wordWidth, wordHeight = $wordHeight")
            var textX = wordX - wordWidth / 2
            // drawText takes a baseline, so half the glyph height is added to centre it, e.g.
            // wordY 50 and height 8 gives 54.
            var baselineY = wordY + wordHeight / 2
            // 字母居中显示  x轴的值的意思是：开始文本最左边的坐标 y轴的值是：文本基准线的坐标
            CaptchaFeature.getFeature().e(TAG, "onDraw wordX = $textX, wordY = $baselineY")
            CaptchaFeature.getFeature().e(TAG, "onDraw itemWidth = $itemWidth, itemHeight = $itemHeight")
            canvas.drawText(words[i], textX, baselineY, wordsPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 获取测量后的宽高，高是控件高度除以字母数量
        itemWidth = getMeasuredWidth()
        // 27 is the number of entries in `words`, with 10 px held back, e.g. a measured height of
        // 550 gives rows of 20.
        itemHeight = (getMeasuredHeight() - 10) / 27
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (event != null && (action == MotionEvent.ACTION_DOWN
            || action == MotionEvent.ACTION_MOVE)
        ) {// 按下或者移动都是当前的位置
            // Y坐标
            val y = event.y
            // 通过Y坐标计算按下的是那个选项
            // 计算数组下标
            touchIndex = (y / itemHeight).toInt()
            // 设计字母被选中后的点击事件
            if (listener != null && touchIndex in 0..words.size - 1) {
                listener!!.onWordSelected(words[touchIndex])
            }
            invalidate()
        }
        // Always consuming the touch keeps MOVE events coming after DOWN, so dragging updates the
        // selection.
        return true
    }

    /**
     * Matches exactly and is case-sensitive. An unknown or null word leaves the highlight
     * unchanged.
     */
    fun setTouchIndex(word: String?) {
        for (it in words.indices) {
            if (words[it] == word) {
                touchIndex = it
                invalidate()
                return
            }
        }
    }
}
