/*
 * Plays one video taken from the fragment arguments and shows a local chat list beside it.
 * onViewCreated runs initData and then initView. initData reads the id and URL, loads the saved
 * play position on the database executor and writes a record. It then posts playVideo to the main
 * thread. While the video plays, the progress listener keeps mPlayVideoTime current, and
 * onDestroyView writes it back so a later open resumes from there. The request button starts a
 * ten-second countdown that keeps the button disabled until the countdown finishes.
 */
package com.quararo.iwee.live.ui.videolist

import adapter.ChatAdapter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.ModuleApi
import api.ServiceApi
import com.core.uikit.containers.BaseFragment
import com.quararo.iwee.live.live.R
import com.garsavo.database.AppDatabase
import com.garsavo.database.bean.VideoBean
import com.quararo.iwee.live.live.databinding.FragmentVideosPlayBinding
import log.LiveLogger
import service.ServiceLocator
import model.ChatMessage
import router.Router
import taskqueue.MainThread as ThreadUtil
import com.core.common.utils.ToastUtils
import kotlin.time.Duration.Companion.minutes

class VideosPlayFragment : BaseFragment() {

    /**
     * The binding is inflated once on first access and kept by the lazy delegate. A recreated view
     * therefore returns the same inflated root from onCreateView.
     */
    private val binding: FragmentVideosPlayBinding? by lazy {
        FragmentVideosPlayBinding.inflate(layoutInflater)
    }

    /**
     * The timer runs for 10 s with 1 s ticks. Each tick keeps the button disabled with the
     * already-requested text. At 10 s the button is re-enabled with the declined text and a toast
     * is shown.
     */
    private val mCountDownTimer: CountDownTimer = object : CountDownTimer(10_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding?.tvRequest?.run {
                isEnabled = false
                text = context?.getString(R.string.videos_already_request)
            }
        }

        override fun onFinish() {
            binding?.tvRequest?.run {
                isEnabled = true
                text = context?.getString(R.string.videos_declined)
                ToastUtils.show(context?.getString(R.string.videos_declined_request))
            }
        }

    }
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    private val mData: MutableList<ChatMessage> by lazy {
        ArrayList()
    }
    private var mChatAdapter: ChatAdapter? = null
    private var id: String = ""
    private var videoUrl: String? = null
    /**
     * Last known playback position. It is read from the database, updated by the progress listener
     * and saved in onDestroyView.
     */
    private var mPlayVideoTime: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initData()
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer here stops it from firing after the view is destroyed. The save
        // below runs on the database executor with the last reported position.
        mCountDownTimer.cancel()
        binding?.videoView?.release()
        AppDatabase.execute {
            it.videoDao().updatePlayTime(id, mPlayVideoTime)
        }
    }

    private fun initData() {
        // Calling toString on a null String gives the literal text "null". A missing id argument
        // therefore becomes that text, not an empty string.
        this.id = arguments?.getString(ID).toString()
        this.videoUrl = arguments?.getString(VIDEO_URL)
        // Seeds the chat list with one empty message, created with the flag true, before the
        // adapter is built on it.
        mData?.add(ChatMessage.create("", true))
        AppDatabase.execute {
            mPlayVideoTime = it.videoDao().getPlayTime(id)
            it.videoDao().insert(VideoBean.create(id, videoUrl, mPlayVideoTime))
            // The view check skips playback if the view was destroyed before the database work
            // finished.
            ThreadUtil.runOnMain {
                if (view != null) {
                    playVideo()
                }
            }
        }
    }

    private fun initView() {
        ServiceLocator.get(ServiceApi::class.java)
        ServiceLocator.get(ModuleApi::class.java)

        binding?.btnClose?.setOnClickListener {
            Router.goBack()
        }
        binding?.tvRequest?.setOnClickListener {
            mCountDownTimer.start()
        }
        mChatAdapter = ChatAdapter(context, mData)
        binding?.rvChat?.run {
            layoutManager = mLayoutManager
            adapter = mChatAdapter
        }
        binding?.btnSend?.setOnClickListener {
            val text = binding?.etInput?.text.toString()
            if (!TextUtils.isEmpty(text)) {
                mChatAdapter?.addItem(ChatMessage.create(text, false))
                binding?.etInput?.setText(null)
                scrollToBottom()
            }
        }
    }

    private fun scrollToBottom() {
        // Scrolls to the last item. With 5 messages that is position 4, and with no adapter it is
        // 0.
        mLayoutManager.scrollToPosition(mChatAdapter?.itemCount?.minus(1) ?: 0)
    }

    fun playVideo() {
        LiveLogger.get().i(TAG, "playVideoTime = $mPlayVideoTime")
        ServiceLocator.get(ServiceApi::class.java)
        ServiceLocator.get(ModuleApi::class.java)

        com.member.common.view.SampleVideoManager.setShowType(4)
        // Appending the current time gives each playVideo call a distinct player key.
        val key = TAG + System.currentTimeMillis()
        binding?.videoView?.run {
            visibility = View.VISIBLE
            setmKey(key, null)
            setView(videoUrl, 0, key)
            isLooping = true
            setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                LiveLogger.get().d(
                    TAG, "initVideoView :: GSYVideoProgressListener -> onProgress ::" +
                            "\nprogress = $progress, secProgress = $secProgress, currentPosition = $currentPosition, duration = $duration"
                )
                // Stores the latest position so onDestroyView can persist it.
                mPlayVideoTime = currentPosition
            }
            setVideoAllCallBack(VideoPlayCallback())
            // Starts at the saved position.
            setSeekOnStart(mPlayVideoTime)
            startPlayLogic()
        }
    }

    companion object {
        val TAG: String = VideosPlayFragment::class.java.simpleName
        private const val ID = "id"
        private const val VIDEO_URL = "video_url"

        /**
         * Puts the id and URL into the arguments bundle, which initData reads back under the same
         * keys.
         */
        fun newInstance(id: String?, videoUrl: String?): VideosPlayFragment {
            return VideosPlayFragment().apply {
                arguments = Bundle().apply {
                    putString(ID, id)
                    putString(VIDEO_URL, videoUrl)
                }
            }
        }
    }
}
