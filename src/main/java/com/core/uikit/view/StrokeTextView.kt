/*
 * Draws outlined text in two layers: this view paints itself with a stroked paint in the border
 * colour, then an inner AppCompatTextView draws on top with the normal text colour. The inner view
 * mirrors this one: onMeasure copies the text into it when it differs, and measure, layout and
 * layout params are forwarded so both layers line up. init applies the stroke and must run after
 * borderWidth and borderColor are read from attributes.
 */
package com.core.uikit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import res.R

class StrokeTextView : AppCompatTextView {

    private var borderWidth = 10f
    private var borderColor = Color.RED

    private var contentText: AppCompatTextView? = null

    constructor(context: Context) : this(context, null) {
        contentText = AppCompatTextView(context)
    }

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        contentText = AppCompatTextView(context, attrs, defStyleAttr)

        context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView).apply {
            borderWidth = getDimension(R.styleable.StrokeTextView_borderWidth, 5F)
            borderColor = getColor(R.styleable.StrokeTextView_borderColor, 0xFFFFFF)
        }.recycle()

        // Copies the XML text colours to the inner view before init replaces this view's colour
        // with the border colour.
        contentText!!.setTextColor(this.textColors)
        init()

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

        contentText = AppCompatTextView(context, attrs)
    }

    fun init() {
        // Changing the view's own paint turns every glyph this view draws into an outline of width
        // borderWidth.
        paint.apply {
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            color = borderColor
        }

        setTextColor(borderColor)

        gravity = gravity

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super so the inner text sits on top of the outline.
        contentText?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        contentText?.layout(left,top,right,bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 首先获取内容，如果不相同了，重新渲染
        val text: CharSequence? = contentText?.text
        // A null inner text, as on a fresh view, counts as a change, so the first measure copies
        // the text across.
        if (text == null || text != this.text) {
            contentText?.text = this.text
            postInvalidate()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Measured with the same specs as this view so its size matches.
        contentText?.measure(widthMeasureSpec,heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        contentText?.layoutParams = params
    }

}
