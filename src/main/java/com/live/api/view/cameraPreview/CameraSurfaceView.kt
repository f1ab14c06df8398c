/*
 * SurfaceView that shows a camera preview driven by CameraManager. onStart registers the holder
 * callbacks and starts a SensorController, whose focus requests call focus(). When the surface
 * exists, the camera is opened with the size given to setCameraSize, bound to the holder and, 500
 * ms later, fitted to the view by copying scale and translation from setAspectRatio's matrix onto
 * the view. Destroying the surface releases the camera, and onStop stops the sensor and drops
 * pending unlock tasks. setCameraSize should be called before the surface is created, and onStart
 * before the surface appears, or the callbacks never fire.
 */
package com.live.api.view.cameraPreview

import android.content.Context
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import da.showToast
import logging.AppLogger
import tp.CameraManager

class CameraSurfaceView : SurfaceView, SurfaceHolder.Callback {
    private var mAspectRatio = 0f
    private var mOrientation = 0
    var mSensorController: SensorController? = null
    var surfaceHolder: SurfaceHolder? = null
    val TAG = CameraSurfaceView::class.java.simpleName
    /**
     * Stays at -1 until setCameraSize; it is passed to openCamera and read by
     * calculateSurfaceHolderTransform and setAspectRatio2.
     */
    private var cameraViewWidth: Int = -1
    private var cameraViewHeight: Int = -1
    /**
     * Carries the delayed focus unlock; onStop removes everything posted to it.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        initSet(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
        initSet(context, attrs)
    }

    /**
     * The surface callbacks below run only after this registration, which onStart performs.
     */
    fun addCallback() {
        surfaceHolder?.addCallback(this)
    }

    fun init(context: Context) {
        surfaceHolder = getHolder()
        mSensorController = SensorController.getInstance(context)
        AppLogger.logger()
            .i(
                TAG,
                "init::height = " + getHeight() + " , width = " + getWidth() + " , measureHeight = " + getMeasuredHeight() + " , measureWidth = " + getMeasuredWidth()
            )
    }

    fun initSet(context: Context, attrs: AttributeSet) {}
    fun onStart() {
        AppLogger.logger().i(TAG, "onStart::")
        addCallback()
        mSensorController?.start()
        mSensorController?.setFocusListener(object : SensorController.FocusRequestListener {
            override fun onFocusRequest() {
                focus()
            }
        })
    }

    fun startPreview() {
        AppLogger.logger().i(TAG, "startPreview::")
        CameraManager.startPreview()
    }

    fun stopPreview() {
        AppLogger.logger().i(TAG, "stopPreview::")
        CameraManager.stopPreview()
    }


    fun onStop() {
        AppLogger.logger().i(TAG, "onStop::")
        mSensorController?.stop()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Starts an autofocus with no completion callback, locks the sensor controller's focus and
     * posts an unlock 2000 ms later; any exception is logged instead of thrown.
     */
    fun focus() {
        try {
            val camera = CameraManager.getCamera()
            if (camera != null){
                camera.autoFocus(null)
            }
            AppLogger.logger().i(TAG, "focus()")
            mSensorController?.lockFocus()
            mHandler.postDelayed(Runnable { mSensorController?.unlockFocus() }, 2000)
        } catch (e: Exception) {
            AppLogger.logger().i(TAG, e.message)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            AppLogger.logger().i(TAG, "surfaceCreated::")
            CameraManager.openCamera(
                this,
                30,
                cameraViewWidth,
                cameraViewHeight
            )
            // Index 1 of the preview size is passed as width and index 0 as height. The task is
            // posted on the view, not mHandler, so onStop does not cancel it; if the view still
            // has no size, setAspectRatio returns null and nothing is applied.
            CameraManager.getPreviewSize()?.run {
                postDelayed(Runnable {
                    setAspectRatio(this[1], this[0])?.run {
                        // getValues fills the 3x3 matrix row by row: index 0 is scale X, 2 is
                        // translate X, 4 is scale Y and 5 is translate Y.
                        val arr = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        getValues(arr)
                        AppLogger.logger().d(TAG, "matrix = $this")
                        AppLogger.logger().d(TAG, "getMatrix: $arr")
                        translationX = arr[2]
                        translationY = arr[5]
                        scaleX = arr[0]
                        scaleY = arr[4]
                        invalidate()
                        requestLayout()
                        AppLogger.logger().d(TAG, "surfaceCreated:: scale and translation SurfaceView")
                    }
                }, 500)

            }
        } catch (e: NoCameraException) {
            showToast(e.message)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        try {
            // Binds the camera's preview output to this holder, using the mOrientation field.
            CameraManager.setPreviewDisplay(holder, mOrientation)
            AppLogger.logger().i(TAG, "surfaceChanged::")
        } catch (e: NoCameraException) {
            showToast(e.message)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        AppLogger.logger().i(TAG, "surfaceDestroyed::")
        // The camera is released each time the surface goes away, and the next surfaceCreated
        // opens it again.
        CameraManager.releaseCamera()
    }

    fun setCameraSize(w: Int, h: Int) {
        cameraViewWidth = w
        cameraViewHeight = h
    }

    /**
     * Same fit math as setAspectRatio, but it uses the stored setCameraSize dimensions and reads
     * index 0 as width and 1 as height; it returns null when the preview size is missing or not
     * positive.
     */
    fun calculateSurfaceHolderTransform(): Matrix? {
        val viewWidth = cameraViewWidth
        val viewHeight = cameraViewHeight
        var sw: Float
        var sh: Float
        val camera = CameraManager.getPreviewSize()
        if (camera == null)
            return null
        val cameraH = camera[1]
        val cameraW = camera[0]
        if (cameraH <= 0 || cameraW <= 0) {
            return null
        }
        val cameraRatio = cameraW / cameraH.toFloat()
        val currentRatio = viewWidth / viewHeight.toFloat()
        if (currentRatio < cameraRatio) {
            sw = cameraRatio / currentRatio
            sh = 1.0f
        } else {
            sw = 1.0f
            sh = currentRatio / cameraRatio
        }
        val dw = (viewWidth - viewWidth * sw) / 2
        val dh = (viewHeight - viewHeight * sh) / 2
        val matrix = Matrix()
        matrix.postScale(sw, sh)
        matrix.postTranslate(dw, dh)
        return matrix
    }

    /**
     * Scales only the axis whose view ratio is narrower. For a 1080x2160 view (0.5) and a 720x1280
     * camera (0.5625), sw = 1.125 and sh = 1, so the content becomes 1215x2160, the camera ratio,
     * and overflows the width by 135 px. It returns null when either size is not positive.
     */
    fun setAspectRatio(cameraWidth: Int, cameraHeight: Int): Matrix? {
        val viewHeight = height
        val viewWidth = width
        var sw: Float
        var sh: Float
        if (cameraHeight <= 0 || cameraWidth <= 0) {
            AppLogger.logger()
                .e(TAG, "setAspectRatio:: fail, cameraHeight = $cameraHeight, cameraWidth = $cameraWidth")
            return null
        }
        if (viewHeight <= 0 || viewWidth <= 0) {
            AppLogger.logger()
                .e(TAG, "setAspectRatio:: fail, viewWidth = $viewWidth, viewHeight = $viewHeight")
            return null
        }
        AppLogger.logger()
            .d(
                TAG,
                "setAspectRatio::  cameraHeight = " + cameraHeight + ", cameraWidth = " + cameraWidth + ", viewHeight = " + viewHeight + ", viewWidth = " + viewWidth
            )
        val cameraRatio = cameraWidth / cameraHeight.toFloat()
        val currentRatio = viewWidth / viewHeight.toFloat()
        if (currentRatio < cameraRatio) {
            sw = cameraRatio / currentRatio
            sh = 1.0f
        } else {
            sw = 1.0f
            sh = currentRatio / cameraRatio
        }
        AppLogger.logger().d(TAG, "setAspectRatio:: scaleX = $sw, scaleY = $sh")

        // The translation centers the overflow: (1080 - 1215) / 2 = -67.5 px on X and 0 on Y in
        // the example above.
        val dw = (viewWidth - viewWidth * sw) / 2
        val dh = (viewHeight - viewHeight * sh) / 2
        AppLogger.logger().d(TAG, "setAspectRatio:: dx = $dw, dy = $dh")

        val matrix = Matrix()
        matrix.postScale(sw, sh)
        matrix.postTranslate(dw, dh)
        return matrix
    }

    fun setAspectRatio2(cameraWidth: Int, cameraHeight: Int): Matrix? {
        val cameraM = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        android.opengl.Matrix.setIdentityM(cameraM, 0)

        val viewHeight = height
        val viewWidth = width
        if (cameraHeight <= 0 || cameraWidth <= 0) {
            AppLogger.logger().e(
                TAG,
                "setAspectRatio:: fail, cameraHeight = $cameraHeight, cameraWidth = $cameraWidth"
            )
            return null
        }
        if (viewHeight <= 0 || viewWidth <= 0) {
            AppLogger.logger()
                .e(TAG, "setAspectRatio:: fail, viewWidth = " + viewWidth + ", viewHeight = " + viewHeight)
            return null
        }
        AppLogger.logger().d(
            TAG, ",view = " + "[" + viewWidth + ", " + viewHeight + "]" +
                    ", texture = " + "[" + cameraWidth + ", " + cameraViewHeight + "]"
        )
        // Whichever axis gets a factor above 1 is scaled and the other stays 1: a value of 2 gives
        // Y scale 2, and a value of 0.5 gives X scale 2.
        var scaleX = viewWidth.toFloat() * cameraViewHeight / viewHeight.toFloat() / cameraWidth
        AppLogger.logger().d(TAG, "scale : $scaleX")
        var scaleY: Float
        if (scaleX > 1) {
            scaleY = scaleX
            scaleX = 1f
        } else {
            scaleY = 1f
            scaleX = 1f / scaleX
        }
        val dw = (viewWidth - viewWidth * scaleX) / 2
        val dh = (viewHeight - viewHeight * scaleY) / 2
        AppLogger.logger().d(TAG, "setAspectRatio:: dx = $dw, dy = $dh")

        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        matrix.postTranslate(dw, dh)
        return matrix
    }

    companion object {
        const val TAG = "CameraSurfaceView"
    }
}
