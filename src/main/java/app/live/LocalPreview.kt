/*
 * Puts a full-size TextureView into the given container and has RtcService start and stop the
 * camera preview in it. On creation it copies the engine's saved BeautyModel into the shared
 * MakeupParams object, so the beauty panel opens with those values. beautyListener then sends
 * later panel changes back to the engine state. Each engine call is skipped when GameManager has
 * no engine or the engine has no state.
 */
package app.live

import android.content.Context
import android.view.TextureView
import android.widget.FrameLayout
import com.base.media.processor.beauty.BeautyModel
import com.core.common.utils.AppContextHolder
import com.core.rtc.RtcService
import com.core.rtc.service.IRtcService
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.beautypanel.MakeupParams
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import live.room.LiveRoomState
import game.GameManager

class LocalPreview(context: Context, previewContainer: FrameLayout) {

    private val textureView = TextureView(context)

    val beautyListener: MakeupPanelCallback = BeautyListener()


    private var rtcService: IRtcService? = null

    init {
        // Earlier views in the container are removed, so one container shows only the newest
        // preview.
        previewContainer.removeAllViews()
        previewContainer.addView(textureView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        rtcService = RtcService.getInstance(AppContextHolder.getContext())
        val controller = GameManager.getEngine()?.state
        controller?.getBeautyModel()?.let { restoreBeautyParameters(it) }
    }

    /**
     * MakeupParams is an object, so these writes are seen by every user of it until overwritten.
     * An unknown filter name selects Normal, yet the level is still stored under the saved name: a
     * saved 'x' at 60 gives currentFilter Normal and defaultLevels['x'] = 60f.
     */
    fun restoreBeautyParameters(savedModel: BeautyModel) {
        val params = MakeupParams
        val filter = BeautyFilter.values().firstOrNull { it.filterName == savedModel.filterName } ?: BeautyFilter.Normal
        params.currentFilter = filter
        params.defaultLevels[savedModel.filterName] = savedModel.filterLevel.toFloat()
        LiveRoomState.instance.logger.d(TAG, "restoreSavedBeautyParameter :: savedFilter = ${savedModel.filterName}/${savedModel.filterLevel}, filter = ${params.currentFilter}/${params.defaultLevels[savedModel.filterName]}"                )
        // Each saved level is converted to Float and written to the field paired with it on its
        // line; the field names differ from the model's, so the pairing is set only here.
        params.eyebrowLevel = savedModel.chinLevel.toFloat()
        params.eyeShadowLevelA = savedModel.eyeEnlargingLevel.toFloat()
        params.blushMixA = savedModel.cheekThinLevel.toFloat()
        params.blushLevel = savedModel.colorLevel.toFloat()
        params.eyeLinerLevel = savedModel.foreHeadLevel.toFloat()
        params.filterLevel = savedModel.blurLevel.toFloat()
    }

    /**
     * 开启本地预览
     */
    fun startLocalPreview() {
        LiveRoomState.instance.logger.e(TAG, "startLocalPreview :: ")
        // Does nothing if RtcService.getInstance returned null.
        rtcService?.startLocalPreview(textureView)
    }


    /**
     * 关闭本地预览
     */
    fun stopLocalPreview() {
        LiveRoomState.instance.logger.e(TAG, "stopLocalPreview :: ")
        rtcService?.stopLocalPreview()
    }

    /**
     * Forwards each panel change to the engine state as it happens; the panel's values are not
     * stored here.
     */
    private class BeautyListener : MakeupPanelCallback {

        override fun setPanelListener(beautyFilter: BeautyFilter) {
            if (beautyFilter != null) {
            GameManager.getEngine()?.state?.setFilter(beautyFilter.filterName)
            }
        }

        // The engine has no ruddy setting.
        override fun setRuddyLevel(value: Float) {}

        override fun setWhitenLevel(level: Float) {
            GameManager.getEngine()?.state?.setWhitenLevel(level)
        }

        override fun setSmoothLevel(level: Float) {
            GameManager.getEngine()?.state?.setSmoothLevel(level)
        }

        override fun setSlimLevel(level: Float) {
            GameManager.getEngine()?.state?.setSlimLevel(level)
        }

        override fun setBlushLevel(level: Float) {
            GameManager.getEngine()?.state?.setBlushLevel(level)
        }

        override fun setEyebrowLevel(level: Float) {
            GameManager.getEngine()?.state?.setEyebrowLevel(level)
        }

        override fun setEyeLevel(level: Float) {
            GameManager.getEngine()?.state?.setEyeLevel(level)
        }

        override fun setLipLevel(level: Float) {
            GameManager.getEngine()?.state?.setLipLevel(level)
        }
    }

    companion object {

        private val TAG = LocalPreview::class.java.simpleName
    }
}
