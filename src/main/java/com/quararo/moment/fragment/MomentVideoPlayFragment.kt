/*
 * Plays one video full screen in a loop from a path passed in the arguments, using the GSY video
 * player, with a back button and a delete button. newInstance packs the media list, path and type
 * into the Bundle, and onCreate unpacks them before the view is built. The player is configured
 * and started when the view is first created. The fragment pauses, resumes and releases the shared
 * GSYVideoManager to follow its own lifecycle. Confirming delete empties the media list and pops
 * the fragment.
 */
package com.quararo.moment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import com.core.common.utils.getAppContext
import com.core.uikit.containers.BaseFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quararo.moment.data.MomentMediaBean
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.quararo.moment.databinding.VideoItemBinding
import app.media.FragmentBackHelper
import app.moment.MomentModule
import app.moment.StringRes
import navigation.DefaultNavigator

class MomentVideoPlayFragment : BaseFragment(true) {
    private var _binding: VideoItemBinding? = null

    private var videoPath: String? = null
    private var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null
    private var mList: ObservableArrayList<MomentMediaBean>? = null
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance; the cast is unchecked, so a value
        // of another type fails only when list elements are used.
        mList = arguments?.getSerializable("list") as ObservableArrayList<MomentMediaBean>?
        videoPath = arguments?.getString("video_path")
        type = arguments?.getString("type")
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives onDestroyView and is cleared only in onDestroy, so a recreated view
        // reuses it and the player is not set up twice.
        if (_binding == null) {
            _binding = VideoItemBinding.inflate(inflater)
            initViews()
        }
        return _binding?.root
    }

    private fun initViews() {
        // The delete button is hidden for the "moment_list" type; any other type, including null,
        // keeps it.
        if (type == "moment_list") {
            _binding?.icon2?.visibility = View.GONE
        }
        initTitleBar()
        setSpareVideoView()
    }

    private fun initTitleBar() {
        _binding?.icon?.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                FragmentBackHelper.safePopBack(this@MomentVideoPlayFragment)
            }
        })

        _binding?.icon2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showDeleteHint()
            }
        })
    }

    private fun setSpareVideoView() {
        MomentModule.logger.e(TAG, "video url->$videoPath")
        // The options disable touch gestures on the player, loop playback, cache while playing,
        // rotate with the device and show no Wi-Fi prompt, before being applied to the video view.
        gsyVideoOptionBuilder?.apply {
            setIsTouchWiget(false)
                .setUrl(videoPath)
                .setVideoTitle("")
                .setCacheWithPlay(true)
                .setLooping(true)
                .setRotateViewAuto(true)
                .setNeedShowWifiTip(false)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .build(_binding?.video)
        }

        // Playback starts right after configuration, so the URL must already be set by build.
        _binding?.video?.startPlayLogic()
    }

    //删除视频
    private fun showDeleteHint() {
        DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(
            content = getAppContext().getString(StringRes.delete_video_hint),
            cancelable = false,
            callback = object: (Boolean) -> Unit {
                override fun invoke(result: Boolean) {
                    if (result) {
                        // Only a positive answer clears the list from the arguments and leaves;
                        // cancelling keeps everything.
                        mList?.clear()
                        FragmentBackHelper.safePopBack(this@MomentVideoPlayFragment)
                    }
                }
            }
        ))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared manager, not only this fragment's player.
        GSYVideoManager.releaseAllVideos()
        _binding?.unbind()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        // Resumes the shared player after onPause paused it; the status bar is also set to the
        // non-light style here.
        GSYVideoManager.onResume(false)
    }

    companion object {
        const val TAG = "MemberVideoPlayFragment"

        fun newInstance(fileList: ObservableArrayList<MomentMediaBean>?, videoPath: String?, type: String?) =
            MomentVideoPlayFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("list", fileList)
                    putString("video_path", videoPath)
                    putString("type", type)
                }
            }
    }
}
