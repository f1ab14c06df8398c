/*
 * Forwards each makeup-panel setting to the state of GameManager's current video processor,
 * passing slider values through unchanged. When there is no video processor or it has no state,
 * the setting is silently dropped. For filters, only the filter's name is forwarded.
 */
package app.pelvaza

import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.view.MakeupPanelCallback
import game.GameManager

class BeautyPanelListener : MakeupPanelCallback {

    override fun setSmoothLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setSmoothLevel(progress)
    }

    override fun setPanelListener(beautyFilter: BeautyFilter) {
        beautyFilter?.let {
            // The filter is applied by name only.
            GameManager.videoProcessor()?.state?.setFilter(it.filterName)
        }
    }

    override fun setWhitenLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setWhitenLevel(progress)
    }

    override fun setSlimLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setSlimLevel(progress)
    }

    override fun setEyeLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setEyeLevel(progress)
    }

    override fun setLipLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setLipLevel(progress)
    }

    override fun setBlushLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setBlushLevel(progress)
    }

    override fun setEyebrowLevel(progress: Float) {
        GameManager.videoProcessor()?.state?.setEyebrowLevel(progress)
    }

    /** The beauty engine has no ruddy level. */
    override fun setRuddyLevel(value: Float) {}

}
