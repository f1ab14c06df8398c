/*
 * Keeps one GSY video manager per string key in a shared map, so separate players run separate
 * media players. The companion object creates, looks up, releases and removes managers by key and
 * handles the back-from-full-screen check. Each instance runs init when constructed and plays
 * through Media3PlayerManager, while the small-window and full-screen view ids are shared by every
 * key.
 */
package com.member.common.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import app.member.Id
import app.member.MemberCommonModule
import com.shuyu.gsyvideoplayer.player.Media3PlayerManager as VideoPlayerManager

class SampleVideoManager() : GSYVideoBaseManager() {

    companion object {

        private var tag = SampleVideoManager::class.java.simpleName
        private val smallId = Id.small_id

        private val fullId = Id.full_id

        fun getTag() = tag

        fun getSmallId() = smallId

        fun getFullId() = fullId

        // One manager per player key
        val instances = HashMap<String, SampleVideoManager>()

        /**
         * The check and the insert run under one lock, so two calls with the same key get the same
         * instance.
         */
        @Synchronized
        fun getOrCreate(key: String): SampleVideoManager{
            var videoManager = getManager(key)
            if (videoManager == null){
                videoManager = SampleVideoManager()
                instances[key] = videoManager
            }
            return videoManager
        }

        fun getManager(key: String)= if (instances.containsKey(key)) instances[key] else null

        fun removeManager(key: String) = if (instances.containsKey(key)) instances.remove(key) else null

        fun setShowType(key: Int){
            GSYVideoType.setShowType(key)
        }

        fun release(key: String, isRemove: Boolean) {
            // Tells the current listener playback completed before releasing; an unknown key does
            // nothing.
            getManager(key)?.run {
                listener()?.onCompletion()
                releaseMediaPlayer()
                if (isRemove) removeManager(key)
            }
        }

        /**
         * Returns true only when a view with fullId exists under the activity's content view; then
         * navigation keys are hidden and the last listener is told to leave full screen. The !!
         * throws if the content view is missing.
         */
        fun backFromWindowFull(context: Context, key: String): Boolean {
            var backFrom = false
            val vp: ViewGroup = CommonUtil.scanForActivity(context).findViewById<ViewGroup>(android.R.id.content)!!
            val oldF: View? = vp.findViewById(fullId)
            MemberCommonModule.getLogger().e(tag, "backFromWindowFull :: key = $key, oldF = $oldF")
            if (oldF != null) {
                backFrom = true
                CommonUtil.hideNavKey(context)
                getManager(key)?.lastListener()?.onBackFullscreen()
            }
            MemberCommonModule.getLogger().e(tag, "backFromWindowFull :: backFrom = $backFrom")
            return backFrom
        }
    }

    init {
        // Runs the base manager's setup for every new instance.
        init()
    }

    override fun getPlayManager(): IPlayerManager {
        // Every call returns a new player manager.
        return VideoPlayerManager()
    }


}
