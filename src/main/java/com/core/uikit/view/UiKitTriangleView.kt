/*
 * Draws a filled triangle that points up, down, left or right and fills the size chosen by its own
 * measure pass. The constructor reads color (white by default), direction (0 by default) and
 * corner radius from styled attributes, then builds the paint once. onMeasure stores the measured
 * width and height in fields, and onDraw rebuilds the path from those fields on every draw, so a
 * new direction or size takes effect at the next draw. The corner value is treated as dp,
 * converted to pixels, and applied as a CornerPathEffect only when it is above 0.0001.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.util.ScreenUtils
import app.res.StyleableAttrs
import app.res.getLog

class UiKitTriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var TAG: String = UiKitTriangleView::class.java.simpleName

    private var mPath: Path? = null
    private var mPaint: Paint? = null
    private var mColor: Int = 0
    /**
     * Codes 0 up, 1 down, 2 left, 3 right; any other value leaves the path empty, so nothing is
     * drawn.
     */
    private var mDirection: Int = 0/*0:上,1:下,2:左，3：右*/
    private var mCorner : Float = 0.0f
    private var mMeasuredWidth = 0
    private var mMeasuredHeight = 0

    init {
        // 读取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.UiKitTriangleView
        )
        mColor = typedArray.getColor(StyleableAttrs.UiKitTriangleView_color, Color.WHITE)
        mDirection = typedArray.getInt(StyleableAttrs.UiKitTriangleView_direction, 0)
        // Read as a dp amount; initView converts it to pixels for the rounding effect.
        mCorner = typedArray.getFloat(StyleableAttrs.UiKitTriangleView_corner, 0f)
        typedArray.recycle()

        // 初始化
        initView()
    }


    /**
     * Each case puts the apex at the middle of one edge and the base along the opposite edge; for
     * direction 0 at 20x10 the path is (0,10) to (10,0) to (20,10). Integer division places the
     * apex, so a width of 21 gives x = 10.
     */
    private fun initPath() {
        mPath = Path()
        when (mDirection) {
            0 -> {      //正上方
                mPath!!.moveTo(0f, mMeasuredHeight.toFloat())
                mPath!!.lineTo((mMeasuredWidth / 2).toFloat(), 0f)
                mPath!!.lineTo(mMeasuredWidth.toFloat(), mMeasuredHeight.toFloat())
                mPath!!.close()
            }
            1 -> {      //正下方
                mPath!!.moveTo(0f, 0f)
                mPath!!.lineTo((mMeasuredWidth / 2).toFloat(), mMeasuredHeight.toFloat())
                mPath!!.lineTo(mMeasuredWidth.toFloat(), 0f)
                mPath!!.close()
            }
            2 -> {      //正左方
                // Left-pointing: the base runs down the right edge and the apex sits at mid-height
                // on the left.
                mPath!!.moveTo(mMeasuredWidth.toFloat(), 0f)
                mPath!!.lineTo(0f, (mMeasuredHeight / 2).toFloat())
                mPath!!.lineTo(mMeasuredWidth.toFloat(), mMeasuredHeight.toFloat())
                mPath!!.close()
            }
            3 -> {      //正右方
                mPath!!.moveTo(0f, 0f)
                mPath!!.lineTo(mMeasuredWidth.toFloat(), (mMeasuredHeight / 2).toFloat())
                mPath!!.lineTo(0f, mMeasuredHeight.toFloat())
                mPath!!.close()
            }
        }
    }

    /**
     * Paint is anti-aliased with FILL style; a corner of 0 or below skips the path effect so the
     * corners stay sharp, and the 10f stroke width does not affect a FILL-only paint.
     */
    private fun initView() {
        getLog().e(TAG, "initView ::")
        // 初始化画笔
        mPaint = Paint()
        // 设置抗锯齿
        mPaint!!.isAntiAlias = true
        // 设置填充
        mPaint!!.style = Paint.Style.FILL
        //设置圆角
        if(mCorner > 0.0001) mPaint!!.pathEffect = CornerPathEffect(ScreenUtils.dpToPx(mCorner).toFloat())
        // 设置画笔颜色
        mPaint!!.color = mColor

        //线宽
        mPaint!!.strokeWidth = 10f
    }


    /**
     * Depends on onMeasure having stored the size; before that both fields are 0 and the path is a
     * degenerate point.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getLog().e(TAG, "onDraw ::")
        initPath()
        // 绘制
        canvas.drawPath(mPath!!, mPaint!!)
    }


    /**
     * 重写测量大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size super computes is replaced below by setMeasuredDimension with the view's own
        // defaults.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        getLog().e(TAG, "onMeasure ::")
        // 获得View大小
        mMeasuredWidth = measureWidth(widthMeasureSpec)
        mMeasuredHeight = measureHeight(heightMeasureSpec)
        // 设置宽高
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight)
    }

    /**
     * 测量宽
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        // EXACTLY uses the spec size; AT_MOST takes the smaller of 20dp and the spec size;
        // UNSPECIFIED uses 20dp. At density 2, AT_MOST 15px gives min(40, 15) = 15px.
        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        // 精确，长=测量值
        // 最大，长=测量值和默认值中的最小值
        // 未指定，长 = 默认值
        var width = MeasureSpec.getSize(widthMeasureSpec)
        if (specModeWidth != MeasureSpec.EXACTLY) {
            val defaultWidth: Int = ScreenUtils.dpToPx(20f)
            when (specModeWidth) {
                MeasureSpec.AT_MOST -> width = defaultWidth.coerceAtMost(width)
                else -> width = defaultWidth
            }
        }
        return width
    }

    /**
     * 测量高
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        // Same rule as width with a 10dp default; at density 2, UNSPECIFIED gives 20px.
        val specModeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (specModeHeight != MeasureSpec.EXACTLY) {
            val defaultHeight: Int = ScreenUtils.dpToPx(10f)
            when (specModeHeight) {
                MeasureSpec.AT_MOST -> height = defaultHeight.coerceAtMost(height)
                else -> height = defaultHeight
            }
        }
        return height
    }

    /**
     * 设置箭头指向方向
     */
    fun setDirection(direction: Int) {
        // Only stores the value with no invalidate, so the triangle changes at the next onDraw.
        mDirection = direction
    }

    /**
     * 设置画笔颜色
     */
    fun setPaintColor(paintColor: Int) {
        getLog().e(TAG, "setPaintColor :: mPaint = " + mPaint)
        // Updates both the stored color and the paint; mPaint is set in init, so the null check
        // passes after construction, and no redraw is requested here.
        mColor = paintColor
        if(mPaint != null) mPaint!!.color = paintColor
    }
}
