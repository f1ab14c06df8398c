/*
 * Shows a fullscreen player for a member's video, passed in as a serialized Video argument.
 * onCreate picks the playback source, and onCreateView builds the views once and starts playback
 * through GSYVideoOptionBuilder. GSYVideoManager follows the fragment lifecycle: it pauses on
 * pause, resumes on resume and releases all players on destroy. For videos that show the avatar
 * button, a dialog path runs from the more-options dialog to a delete confirmation and then to a
 * repository delete. A successful delete broadcasts MemberVideoDeleteEvent and leaves the page.
 */
package com.member.common.videoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.member.common.databinding.VideoPlayerBinding
import app.event.EventBusHelper
import app.image.ImageLoader
import app.analytics.EventTracker
import app.media.FragmentBackHelper
import app.member.CardStrings
import app.member.MemberCommonModule
import app.member.MemberRepository
import navigation.DefaultNavigator

import text.isNullLiteral

import com.core.common.bean.member.Video
import com.core.common.event.member.MemberVideoDeleteEvent
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.BaseFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.member.common.dialog.VideoMoreDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

/**
 * 会员中心 -视频预览页
 */
class MemberVideoPlayFragment :
    BaseFragment(true) {

    companion object {
        const val TAG = "MemberVideoPlayFragment"

        /**
         * Stores the video under "video_bean", which is the key onCreate reads back.
         */
        fun newInstance(video: Video): MemberVideoPlayFragment {
            val fragment = MemberVideoPlayFragment()
            val args = Bundle()
            args.putSerializable("video_bean", video)
            fragment.arguments = args
            return fragment
        }
    }


    private var _binding: VideoPlayerBinding? = null

    var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = null

    override fun getName() = "video_preview_page"
    override fun getCnTitle() = "视频预览页"

    private var videoPath: String? = null
    private var video: Video? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After reading the video, the branches below take the first of localPath, m3u8_url and
        // url whose isNullLiteral check is false; if none passes, videoPath stays null.
        video = arguments?.getSerializable("video_bean") as Video?
        gsyVideoOptionBuilder = GSYVideoOptionBuilder()

        //目前有m3u8、视频本地path、原视频三种
        if (!video?.localPath.isNullLiteral()) {
            videoPath = video?.localPath
        } else if (!video?.m3u8_url.isNullLiteral()) {
            videoPath = video?.m3u8_url
        } else if (!video?.url.isNullLiteral()) {
            videoPath = video?.url
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only once, so a recreated view reuses the same binding and player instead of
        // starting playback again.
        if (_binding == null) {
            _binding = VideoPlayerBinding.inflate(inflater)
            initViews()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player before the binding is dropped, so playback does not continue
        // after the page is gone.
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
        GSYVideoManager.onResume(false)
    }

    private fun initViews() {
        initTitleBar()
        setSpareVideoView()
    }

    private fun initTitleBar() {
        // A video whose url fails the check, or any MESSAGE play type, shows only the back-style
        // cover button; otherwise only the avatar button that leads to delete is shown.
        if (video?.url.isNullLiteral() || video?.playType == Video.PlayType.MESSAGE) {
            _binding?.avatar?.visibility = View.GONE
            _binding?.coverImage?.visibility = View.VISIBLE

        } else {
            _binding?.avatar?.visibility = View.VISIBLE
            _binding?.coverImage?.visibility = View.GONE

        }

        _binding?.coverImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                FragmentBackHelper.safePopBack(this@MemberVideoPlayFragment)
            }
        })


        _binding?.avatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The dialog's callback opens the delete confirmation, so deleting is only
                // reachable through the avatar button.
                DefaultNavigator.showDialog(
                    VideoMoreDialog.newInstance { showDeleteHint() })
            }
        })
    }


    fun showDeleteHint() {
        val hint = AppContextHolder.getContext().getString(CardStrings.deleteVideoHint)
        DefaultNavigator.showDialog(
            ConfirmQuitDialog.newInstance(
                content = hint, cancelable = false, callback = { isConfirm ->
                    if (isConfirm) {

                        // Only the confirm branch deletes, and both choices are tracked under the
                        // same popup id.
                        deleteVideo()

                        EventTracker.instance.trackAppClick(
                            getName(),
                            getCnTitle(),
                            "confirm",
                            "确认",
                            "video_play_delete_pop"
                        )

                    } else {

                        EventTracker.instance.trackAppClick(
                            getName(),
                            getCnTitle(),
                            "cancel",
                            "取消",
                            "video_play_delete_pop"
                        )

                    }

                }))


        // Tracks the popup's exposure as soon as it is shown, before the user picks an option.
        EventTracker.instance.trackCommonPopupExpose(
            getName(),
            getCnTitle(),
            "center",
            "video_play_delete_pop"
        )

    }


    private fun deleteVideo() {
        var videoId = video?.id
        // Does nothing when the video has no id, so no loading indicator appears.
        if (videoId != null) {
            showLoading()
            // On success it notifies listeners, hides the loader and pops the page; on failure it
            // hides the loader and shows the server message, if any, in a toast.
            MemberRepository.deleteVideo(
                videoId!!,
                success = {
                    EventBusHelper.post(MemberVideoDeleteEvent())
                    dismissLoading()
                    FragmentBackHelper.safePopBack(this@MemberVideoPlayFragment)
                },
                failure = { message ->
                    dismissLoading()
                    message?.let { ToastUtils.makeTextToast(it) }
                }
            )
        }
    }


    private fun setSpareVideoView() {
        if (context != null) {
            // The thumbnail shows the preview image, when there is one, until playback draws its
            // first frame.
            val covertImageViewheader = ImageView(context)
            if (video?.preview != null) {
                ImageLoader.loadImageUrl(
                    view = covertImageViewheader,
                    url = video?.preview
                )
            }

            covertImageViewheader.scaleType = ImageView.ScaleType.CENTER_CROP
            _binding?.videoPlayer?.setThumbImageView(covertImageViewheader)
        }

        MemberCommonModule.instance.logger.e(TAG, "video url->$videoPath")
        // Playback loops only for the MINE play type, and the player's touch gestures are turned
        // off.
        gsyVideoOptionBuilder
            ?.setIsTouchWiget(false)
            ?.setUrl(videoPath)
            ?.setVideoTitle("")
            ?.setCacheWithPlay(true)
            ?.setLooping(video?.playType === Video.PlayType.MINE)
            ?.setRotateViewAuto(true)
            ?.setNeedShowWifiTip(false)
            ?.setLockLand(true)
            ?.setShowFullAnimation(true)
            ?.setNeedLockFull(true)
            ?.build(_binding?.videoPlayer)


        _binding?.videoPlayer?.startPlayLogic()
    }


    private fun showLoading() {
        // Posting to the view's queue runs the change on the UI thread, since the repository
        // callbacks may arrive on another thread.
        _binding?.loading?.post(Runnable {
            _binding?.loading?.visibility = View.VISIBLE
            _binding?.loading?.show(message = "")
        })
    }

    private fun dismissLoading() {
        _binding?.loading?.post(Runnable {
            _binding?.loading?.hide()
            _binding?.loading?.visibility = View.GONE
        })
    }


}
