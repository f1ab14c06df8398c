/*
 * Answers a WebView file-chooser request. startPicker stores the callback, accept type and cancel
 * hook, then shows a dialog whose options depend on the accept type. The camera path runs through
 * a permission request into openCamera, which has the camera write into a file under the app's
 * external pictures directory. The host must forward onActivityResult, which compresses that file
 * with Luban and delivers its file Uri. Cancel, permission denial, camera errors and non-OK
 * results deliver an empty array instead. cameraPhotoPath is set before the camera launches and
 * read when the result returns, so the same instance must handle both steps.
 */
package app.upload.picker

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.webview.WebViewLog
import callback.PermissionCallbackBuilder
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import media.R
import permission.PermissionConfig
import text.isNullLiteral

class MediaPicker(private val fragment: Fragment) {

    /**
     * Receives the chosen Uris or an empty array; it is replaced on every startPicker call.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set by createImageFile just before the camera starts, and read back in onActivityResult.
     */
    private var cameraPhotoPath: String? = null
    /**
     * Compared against AcceptType values; null or any other string gets the same options as Image.
     */
    private var acceptType: String? = null
    private var cancelCallback: (() -> Unit)? = null
    private val logTag = MediaPicker::class.java.simpleName

    enum class AcceptType(var value: String) {
        Image("image/*"), Video("video/*"), ALL("*/*")
    }

    /**
     * Tags the camera launch so that onActivityResult can recognise its result.
     */
    private val requestCode = 1

    /**
     * Passed to PermissionConfig, which fills the builder with handlers: a grant opens the camera,
     * and a denial answers with an empty array and a toast.
     */
    private inner class PermissionRequest : Function1<PermissionCallbackBuilder, Unit> {
        override fun invoke(p1: PermissionCallbackBuilder) {
            configureRequest(p1)
        }

        private fun configureRequest(config: PermissionCallbackBuilder) {
            config.onGranted(PermissionGrantedCallback())
            config.onDenied(PermissionDeniedCallback())
        }

        private inner class PermissionGrantedCallback : Function1<List<String>, Unit> {
            override fun invoke(p1: List<String>) {
                onPermissionGranted(p1)
            }

            private fun onPermissionGranted(permissions: List<String>) {
                openCamera()
            }
        }

        private inner class PermissionDeniedCallback : Function1<List<String>, Unit> {
            override fun invoke(p1: List<String>) {
                onPermissionDenied(p1)
            }

            private fun onPermissionDenied(permissions: List<String>) {
                deliverResult(arrayOf())
                ToastUtils.showTextToast(fragment.activity?.getString(R.string.camera_unavailable))
            }
        }
    }

    private fun showPickerDialog() {
        val activity = fragment.activity
        // Skips the dialog once the host activity is destroyed.
        if (activity?.isDestroyed == true) return

        val options = when {
            acceptType == AcceptType.ALL.value -> arrayOf(AppContextHolder.getApp().getString(R.string.select_file))
            acceptType == AcceptType.Image.value -> arrayOf(AppContextHolder.getApp().getString(R.string.take_photo), AppContextHolder.getApp().getString(R.string.choose_from_album))
            acceptType == AcceptType.Video.value -> arrayOf(AppContextHolder.getApp().getString(R.string.select_video))
            else -> arrayOf(AppContextHolder.getApp().getString(R.string.take_photo), AppContextHolder.getApp().getString(R.string.choose_from_album))
        }

        val builder = AlertDialog.Builder(activity)
        builder.setItems(options) { dialog, which ->
            when (which) {
                0 -> {
                    // For ALL and Video, the first option runs the cancel hook; for Image and
                    // unknown types it opens the camera.
                    if (acceptType == AcceptType.ALL.value ||
                        acceptType == AcceptType.Video.value
                    ) {
                        cancelCallback?.invoke()
                    } else {
                        requestCameraPermission()
                    }
                }

                // Index 1 exists only for Image and unknown types, where it is the album entry; it
                // runs the cancel hook rather than delivering anything here.
                1 -> cancelCallback?.invoke()
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        // Answers the pending callback with an empty array so that leaving the dialog still
        // produces a result.
        builder.setNegativeButton(fragment.getString(R.string.cancel)) { dialog, which ->
            dialog.dismiss()
            deliverResult(arrayOf())
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        // With back-press and outside-touch cancelling disabled, the dialog is left only through
        // an item or the negative button.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // 获取按钮并设置样式
        val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.isAllCaps = false
        negativeButton.setTextColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.dialog_button_text
            )
        )
    }

    fun startPicker(
        filePathCallback: ValueCallback<Array<Uri>>?,
        acceptType: String?,
        cancelCallback: (() -> Unit)?
    ) {
        this.filePathCallback = filePathCallback
        this.acceptType = acceptType
        this.cancelCallback = cancelCallback
        showPickerDialog()
    }

    /**
     * Does nothing when no callback is stored.
     */
    fun deliverResult(result: Array<Uri>) {
        filePathCallback?.onReceiveValue(result)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Any non-OK result answers with an empty array, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            deliverResult(arrayOf())
            return
        }
        if (requestCode == this.requestCode) {
            // The data intent is ignored because the camera wrote to the EXTRA_OUTPUT file, whose
            // path was recorded earlier.
            compressAndReturn(cameraPhotoPath)
        }
    }

    private fun compressAndReturn(imagePath: String?) {
        WebViewLog.logger.e(logTag,"compress :: path = $imagePath")
        if (isNullLiteral(imagePath)){
            deliverResult(arrayOf())
            return
        }

        // With no context, no compression runs and no result is delivered.
        fragment.context?.let {
            Luban.with(it)
                .load(imagePath)
                .ignoreBy(200)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onError(source: String, e: Throwable) {
                        deliverResult(arrayOf())
                    }

                    override fun onSuccess(source: String?, file: File?) {
                        // A result is delivered only when the output file exists.
                        file?.takeIf { it.exists() }?.let {
                            filePathCallback?.onReceiveValue(arrayOf(Uri.fromFile(it)))
                        }
                    }

                    override fun onStart() {}
                }).launch()
        }
    }

    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // Also records cameraPhotoPath for onActivityResult.
            val photoFile = createImageFile()
            // The authority must match a provider declared as packageName + ".provider"; otherwise
            // this throws, and the catch below runs.
            val photoURI = FileProvider.getUriForFile(
                fragment.requireContext(),
                "${fragment.requireContext().packageName}.provider",
                photoFile
            )
            // Both branches ask for the front camera, and API 22 and above add two more extra keys
            // for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                takePictureIntent.putExtra(
                    "android.intent.extras.CAMERA_FACING",
                    Camera.CameraInfo.CAMERA_FACING_FRONT
                )
                takePictureIntent.putExtra(
                    "android.intent.extras.LENS_FACING_FRONT",
                    Camera.CameraInfo.CAMERA_FACING_FRONT
                )
                takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            } else {
                takePictureIntent.putExtra(
                    "android.intent.extras.CAMERA_FACING",
                    Camera.CameraInfo.CAMERA_FACING_FRONT
                )
            }

            // Makes the camera write the full image to photoURI instead of returning it in the
            // result intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            fragment.startActivityForResult(takePictureIntent, requestCode)
        } catch (e: Exception) {
            deliverResult(arrayOf())
            ToastUtils.showTextToast(fragment.getString(R.string.camera_unavailable))
        }
    }

    private fun createImageFile(): File {
        val storageDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The file name is the current time in milliseconds plus ".jpg".
        val imageFile = File(storageDir?.path, "${System.currentTimeMillis()}.jpg")
        cameraPhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * With no context, no permission is requested and the callback gets no answer.
     */
    private fun requestCameraPermission() {
        fragment.context?.let {
            PermissionConfig.getInstance().request(
                it,
                arrayOf(Manifest.permission.CAMERA),
                PermissionRequest()
            )
        }
    }
}
