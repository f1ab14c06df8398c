/*
 * Draws a ring-shaped progress indicator with an optional image centred inside it, sized to a
 * square taken from the measured content area. Progress is set directly, or computed as the sum of
 * the entries in progressList, which addProgress, setProgressList and removeLastProgress keep in
 * step. On each onDraw the image is turned into a bitmap and drawn centred, then the filled arc,
 * the remaining arc and optional segment marks at each running-sum boundary are drawn. onMeasure
 * must run before drawing gives useful sizes, since parentWidth and parentHeight stay zero until
 * then. startTimer schedules a repeating background task that calls goBack on the context and then
 * stopTimer; reset and release stop it.
 */
package com.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import res.R
import app.res.LOG as log
import app.util.dpToPx
import util.goBack
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Initial settings come from XML attributes in init and can be changed later through setters. Only
 * the progress methods call invalidate, so other setters show on the next redraw.
 */
class UiKitCircleProgressView : View {

    private val TAG = UiKitCircleProgressView::class.java.simpleName

    // 바깥 Stroke
    private var cpStrokeColor: Int = 0
    /**
     * Colour of the unfilled part of the ring; it defaults to transparent, so by default only the
     * filled arc is visible.
     */
    private var cpEmptyColor: Int = 0
    /**
     * Shared stroke width of all three ring paints, and also the inset of the arc's oval from the
     * view edges.
     */
    private var cpStrokeWidth: Float = 0f
    private var cpNeedSegment: Boolean = false

    /**
     * Progress value that maps to a full 360° turn; with the default 360, progress equals degrees.
     */
    private var cpMaxProgress: Long = 360
    private var cpSegmentColor: Int = 0
    /**
     * Angular width of each segment mark, centred on its boundary.
     */
    private var cpSegmentDegree: Float = 0f

    /**
     * Content size after padding, forced square in onMeasure; zero before the first measure pass.
     */
    private var parentWidth: Int = 0
    private var parentHeight: Int = 0

    // Drawable
    private var progress: Long = 0L
    /**
     * Lengths of consecutive parts; their running sums place the segment marks, and the list
     * methods set progress to their total.
     */
    private var progressList = arrayListOf<Long>()
    private var cpDrawable: Drawable? = null
    /**
     * Target size of the image in pixels; 0 or a size larger than the view means "use the view
     * size" once measured.
     */
    private var cpDrawableWidth: Int = 0
    private var cpDrawableHeight: Int = 0

    private var progressPaint: Paint? = null
    private var drawablePaint: Paint? = null
    private var emptyProgressPaint: Paint? = null
    private var segmentPaint: Paint? = null
    /**
     * Runs on the Timer's background thread. It logs, calls goBack on the context, then stopTimer
     * cancels the timer so no further ticks follow.
     */
    private var mTimerTask: TimerTask? = object : TimerTask() {
        override fun run() {
            log.e(TAG, "mTimerTask :: TimerTask -> run ::\nbackProgress = -1, cpMaxProgress = $cpMaxProgress")
            context.goBack()
            stopTimer()
        }
    }
    /**
     * Created lazily by startTimer; cancelled and set to null by stopTimer.
     */
    private var mTimer: Timer? = null
    private var callback: CircleProgressTimerCallback? = null
    /**
     * Held by onDraw while it draws the image and the arcs.
     */
    private val mLock = Any()

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    // drawDrawable 영역
    private fun checkDrawableHeight() {
        // Clamping is skipped while parentHeight is 0, so a value set before measuring is kept as
        // given until drawDrawable checks again.
        if (parentHeight > 0 && (cpDrawableHeight <= 0 || cpDrawableHeight > parentHeight)) {
            cpDrawableHeight = parentHeight
        }
    }

    private fun checkDrawableWidth() {
        if (parentWidth > 0 && (cpDrawableWidth <= 0 || cpDrawableWidth > parentWidth)) {
            cpDrawableWidth = parentWidth
        }
    }

    /**
     * Example: a 200x200 view with an 80x80 image gives the destination rect (60,60)-(140,140).
     */
    private fun drawDrawable(canvas: Canvas?) {
        cpDrawable?.run {
            // A new bitmap is made on every draw; drawBitmap then scales it into drawableRect.
            val drawableBitmap = drawableToBitmap(cpDrawable!!)
            checkDrawableWidth()
            checkDrawableHeight()

            var startDrawableX = (parentWidth - cpDrawableWidth) / 2
            var startDrawableY = (parentHeight - cpDrawableHeight) / 2
            var endDrawableX = startDrawableX + cpDrawableWidth
            var endDrawableY = startDrawableY + cpDrawableHeight
            val drawableRect = Rect(startDrawableX, startDrawableY, endDrawableX, endDrawableY)
            canvas?.drawBitmap(drawableBitmap, null, drawableRect, drawablePaint)
        }
    }

    /**
     * intrinsicWidth and intrinsicHeight are -1 for drawables without a natural size, such as
     * plain colours. In that case the configured image size is used, or the view size when that is
     * unset.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        var width = drawable.intrinsicWidth
        if (width < 0) {
            width = if (cpDrawableWidth <= 0) {
                parentWidth
            } else {
                cpDrawableWidth
            }
        }

        var height = drawable.intrinsicHeight
        if (height < 0) {
            height = if (cpDrawableHeight <= 0) {
                parentHeight
            } else {
                cpDrawableHeight
            }
        }

        // Opaque drawables need no alpha channel, so they use 16-bit RGB_565; all others use
        // ARGB_8888.
        val configType = if (drawable.opacity != PixelFormat.OPAQUE) {
            Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.RGB_565
        }

        val bitmap = Bitmap.createBitmap(width, height, configType)
        val canvas = Canvas(bitmap)
        drawable.apply {
            setBounds(0, 0, width, height)
            draw(canvas)
        }

        return bitmap
    }

    // drawProgress 영역
    private fun drawProgress(canvas: Canvas?) {
        // The oval is inset by the full stroke width; the stroke is centred on the path, so half a
        // stroke of margin remains at each edge.
        val oval = RectF(cpStrokeWidth, cpStrokeWidth, parentWidth - cpStrokeWidth, parentHeight - cpStrokeWidth)

        // progress가 최대치를 넘으면 최대치로 맞춘다.
        if (progress > cpMaxProgress) {
            // This stores the clamped value, so progress stays at the maximum afterwards.
            progress = cpMaxProgress
        }

        // cpMaxProgress = progress
        // 360 = ? 이므로
        // ? = (progress * 360.0F) / cpMaxProgress
        val drawAngle = (progress * 360.0F) / cpMaxProgress

        // 시간 Progress 그리기
        progressPaint?.run {
            // -90° is 12 o'clock, and the sweep runs clockwise.
            canvas?.drawArc(oval, -90F, drawAngle, false, this)
        }


        // 시간 Progress가 아닌 부분 그리기

        emptyProgressPaint?.run {
            // The empty arc starts where the filled arc ends and covers the rest of the turn; for
            // 90° filled, it starts at 0° and sweeps 270°.
            canvas?.drawArc(oval, -90 + drawAngle, 360 - drawAngle, false, this)
        }


        if (cpNeedSegment) {
            // progressList 각각의 요소를 더한 값(beforeAllProgress)이
            // progress 보다 크지 않은 경우에만 그 위치에 Segment를 그린다.
            if (!progressList.isNullOrEmpty() && progress > 0 && segmentPaint != null) {
                // Example: list [10,20], max 60, progress 30, segment 4°. The boundaries fall at
                // 60° and 180°, so the marks start at -90+60-2 = -32° and -90+180-2 = 88°.
                var beforeAllProgress = 0L
                progressList.forEach each@{ each ->
                    log.e(TAG, "drawProgress :: each progress = $each")

                    beforeAllProgress += each
                    log.e(TAG, "drawProgress :: beforeAllProgress = $beforeAllProgress")

                    if (beforeAllProgress > progress) {
                        // return@each skips only this entry. With non-negative entries every later
                        // sum is also past progress, so no marks are drawn beyond the filled arc.
                        return@each
                    }

                    if (beforeAllProgress > cpMaxProgress) {
                        beforeAllProgress = cpMaxProgress
                    }

                    // cpMaxProgress = progress
                    // 360 = ? 이므로
                    // ? = (progress * 360.0F) / cpMaxProgress
                    val beforeAllDegree = (beforeAllProgress * 360.0F) / cpMaxProgress
                    log.e(TAG, "drawProgress :: beforeAllDegree = $beforeAllDegree")
                    val startAngle = -90 + beforeAllDegree - (cpSegmentDegree / 2)
                    log.e(TAG, "drawProgress :: startAngle = $startAngle")

                    canvas?.drawArc(oval, startAngle, cpSegmentDegree, false, segmentPaint!!)
                }
            }
        }
    }

    /**
     * Reads the styled attributes, falling back to their defaults when absent, then builds the
     * paints from the resulting values.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.UiKitCircleProgressView, defStyle, 0
        )

        cpStrokeColor = attributes.getColor(
            R.styleable.UiKitCircleProgressView_cpStrokeColor,
            Color.parseColor("#FEDB43")
        )

        cpSegmentColor = attributes.getColor(
            R.styleable.UiKitCircleProgressView_cpSegmentColor,
            Color.WHITE
        )

        cpEmptyColor = attributes.getColor(
            R.styleable.UiKitCircleProgressView_cpEmptyColor,
            Color.TRANSPARENT
        )

        cpSegmentDegree = attributes.getFloat(
            R.styleable.UiKitCircleProgressView_cpSegmentDegree,
            4.0f
        )

        cpStrokeWidth = attributes.getDimension(
            R.styleable.UiKitCircleProgressView_cpStrokeWidth,
            (3.dpToPx()).toFloat()
        )

        cpDrawable = attributes.getDrawable(R.styleable.UiKitCircleProgressView_cpDrawable)

        cpDrawableWidth = attributes.getDimension(R.styleable.UiKitCircleProgressView_cpDrawableWidth, 0f).toInt()
        // parentWidth is still 0 during construction, so this leaves the value unchanged;
        // drawDrawable does the real clamping.
        checkDrawableWidth()

        cpDrawableHeight = attributes.getDimension(R.styleable.UiKitCircleProgressView_cpDrawableHeight, 0f).toInt()
        checkDrawableHeight()

        // Both values are read as floats and truncated to Long, so 12.9 becomes 12.
        progress = attributes.getFloat(R.styleable.UiKitCircleProgressView_cpProgress, 0f).toLong()
        cpMaxProgress = attributes.getFloat(R.styleable.UiKitCircleProgressView_cpMaxProgress, 360f).toLong()
        cpNeedSegment = attributes.getBoolean(R.styleable.UiKitCircleProgressView_cpNeedSegment, false)

        // The typed array is recycled once all values are copied into fields.
        attributes.recycle()
        initPaint()
    }

    /**
     * The three ring paints share one stroke width and differ only in colour; drawablePaint only
     * enables anti-aliasing.
     */
    private fun initPaint() {
        progressPaint = Paint().apply {
            isAntiAlias = true
        }
        progressPaint?.color = cpStrokeColor
        progressPaint?.strokeWidth = cpStrokeWidth
        progressPaint?.style = Paint.Style.STROKE

        drawablePaint = Paint().apply {
            isAntiAlias = true
        }

        emptyProgressPaint = Paint().apply {
            isAntiAlias = true
        }
        emptyProgressPaint?.color = cpEmptyColor
        emptyProgressPaint?.strokeWidth = cpStrokeWidth
        emptyProgressPaint?.style = Paint.Style.STROKE

        segmentPaint = Paint().apply {
            isAntiAlias = true
        }
        segmentPaint?.color = cpSegmentColor
        segmentPaint?.strokeWidth = cpStrokeWidth
        segmentPaint?.style = Paint.Style.STROKE
        // 변경된 Paint 수치들을 바탕으로 다시 그려준다.
        if (progress > 0 && parentWidth > 0 && parentHeight > 0) {
            invalidate()
        }
    }

    // public 메서드 영역
    /**
     * 리스트에 progress 요소를 추가하는 메서드
     */
    fun addProgress(progress: Long) {
        log.e(TAG, "addProgress :: progress = $progress")
        progressList.add(progress)

        var allProgress = 0L
        progressList.forEach { each ->
            allProgress += each
        }
        log.e(TAG, "addProgress :: allProgress = $allProgress")

        if (allProgress > 0) {
            this.progress = allProgress
        }
        invalidate()
    }

    /**
     * Leaves progress as it is and does not redraw; the segment marks disappear on the next draw.
     */
    fun clearProgressList() {
        progressList.clear()
    }

    fun getProgressList() : ArrayList<Long> {
        // Returns the live list, so the caller's edits change the segment marks on the next draw.
        return progressList
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(mLock) {
            drawDrawable(canvas)
            drawProgress(canvas)
        }
    }

    /**
     * super sets the view's own measured size; this method only records the padded content size,
     * shrunk to a square. Example: 300x200 with 10 px padding on each side gives 280x180, then
     * 180x180.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        parentWidth = desiredWidth

        val desiredHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        parentHeight = desiredHeight

        log.e(TAG, "onMeasure :: parentWidth = $parentWidth, parentHeight = $parentHeight")
        // 가로 넓이와 세로 높이가 같도록 맞춘다.
        if (parentWidth != parentHeight) {
            // 만일 가로 넓이가 세로 높이 보다 크다면
            // 가로 넓이를 세로 높이와 같게한다.
            if (parentWidth > parentHeight) {
                parentWidth = parentHeight
            } else {
                // 만일 세로 높이가 가로 넓이보다 크다면
                // 세로 높이를 가로 넓이와 같게한다.
                parentHeight = parentWidth
            }
        }
    }

    fun release() {
        reset()
        mTimer?.purge()
        // With mTimerTask null, any later startTimer call returns without scheduling.
        mTimerTask = null
        mTimer = null
    }

    /**
     * 리스트 중 마지막 요소를 삭제하고, 각각의 요소를 모두 더하고 현재 진행도로 설정한다.
     */
    fun removeLastProgress() {
        if (progressList.isNullOrEmpty()) {
            return
        }

        progressList.removeAt(progressList.lastIndex)
        progress = 0L
        progressList.forEach { each ->
            progress += each
        }
        log.e(TAG, "setProgressList :: progress = $progress")
        invalidate()
    }

    /**
     * Stops the timer, zeroes progress, empties the list and redraws an empty ring.
     */
    fun reset() {
        stopTimer()
        progress = 0L
        progressList.clear()
        invalidate()
    }

    fun setCustomCircleProgressViewTimerCallback(callback: CircleProgressTimerCallback) {

    }

    /**
     * A null argument is ignored, so the previous image stays.
     */
    fun setDrawable(drawable: Drawable?) {
        drawable?.run {
            cpDrawable = this
        }
    }

    /**
     * Each size is clamped against the measured view size; before measuring, the values are stored
     * as given.
     */
    fun setDrawableSize(width: Int, height: Int) {
        cpDrawableWidth = width
        checkDrawableWidth()

        cpDrawableHeight = height
        checkDrawableHeight()
    }

    fun setEmptyColor(emptyColor: Int) {
        cpEmptyColor = emptyColor
        emptyProgressPaint?.run {
            color = emptyColor
        }
    }

    fun setMaxProgress(maxProgress: Long) {
        // Takes effect on the next draw, where both the arc angle and the progress clamp use it.
        cpMaxProgress = maxProgress
    }

    fun setNeedSegment(needSegment: Boolean) {
        cpNeedSegment = needSegment
    }

    /**
     * progress 전역변수에 값을 설정한다.
     */
    fun setProgress(progress: Long) {
        log.e(TAG, "setProgress :: progress = $progress")
        if (progress >= 0) {
            this.progress = progress
            invalidate()
        }
    }

    /**
     * 전달 받은 progressList의 각각의 요소를 모두 더하고 현재 진행도로 설정한다.
     */
    fun setProgressList(progressList: ArrayList<Long>) {
        // The entries are copied, so later changes to the argument do not affect this view.
        this.progressList.clear()
        progress = 0L
        if (progressList.isNullOrEmpty()) {
            invalidate()
            return
        }

        this.progressList.addAll(progressList)
        progressList.forEach { each ->
            progress += each
        }
        log.e(TAG, "setProgressList :: progress = $progress")
        invalidate()
    }

    fun setSegmentColor(segmentColor: Int) {
        cpSegmentColor = segmentColor
        segmentPaint?.run {
            color = segmentColor
        }
    }

    fun setSegmentDegree(segmentDegree: Float) {
        cpSegmentDegree = segmentDegree
    }

    fun setStrokeColor(strokeColor: Int) {
        cpStrokeColor = strokeColor
        progressPaint?.run {
            color = strokeColor
        }
    }

    /**
     * The new width applies to all three ring paints and changes the oval inset on the next draw.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        cpStrokeWidth = strokeWidth
        progressPaint?.run {
            this.strokeWidth = cpStrokeWidth
        }
        emptyProgressPaint?.run {
            this.strokeWidth = cpStrokeWidth
        }
        segmentPaint?.run {
            this.strokeWidth = cpStrokeWidth
        }
    }

    fun startTimer() {
        // Uses a 100 ms repeat interval.
        startTimer(100)
    }

    /**
     * A TimerTask can be scheduled only once, so each call schedules a fresh task that runs
     * mTimerTask; stopTimer drops its cancelled timer, so a call after it starts a new one.
     */
    fun startTimer(interval: Long) {
        // After release, mTimerTask is null, so this returns without scheduling.
        if (mTimerTask == null) {
            return
        }

        if (mTimer == null) {
            mTimer = Timer()
        }

        // A delay of 0 makes the first run happen at once; later runs follow every interval
        // milliseconds on the Timer's thread.
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                mTimerTask?.run()
            }
        }, 0, interval)
    }

    /**
     * Cancelling the Timer drops all of its scheduled tasks, and setting it to null lets
     * startTimer create a new one.
     */
    fun stopTimer() {
        mTimerTask?.cancel()
        mTimer?.cancel()
        mTimer = null
    }

    interface CircleProgressTimerCallback {

    }
}
