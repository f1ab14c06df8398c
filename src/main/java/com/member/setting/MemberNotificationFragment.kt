/*
 * Notification settings screen with two push switches, the first read from friend_online and the
 * second from video_call. On first view creation it shows a loading view, fetches the current
 * settings from BlackListRepository and sets both switches on the main thread. Each switch
 * listener sends a PushSwitchBean update and moves the switch to the new state only when the
 * repository callback reports success.
 */
package com.member.setting

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.member.databinding.LoadingSwitchBarBinding
import ids.R
import app.media.FragmentBackHelper

import com.core.common.bean.member.PushSwitchBean
import com.core.uikit.containers.BaseFragment
import com.core.uikit.view.UiKitSwitchButton

import profile.BlackListRepository

import taskqueue.MainThread

class MemberNotificationFragment : BaseFragment() {

    /**
     * Kept across view recreation, so onCreateView reuses the same layout and listeners instead of
     * inflating again.
     */
    var binding: LoadingSwitchBarBinding? = null

    private fun initTitleBar() {
        binding?.titleBar?.setMiddleTitle(getString(R.string.member_notification_setting))?.setBottomDivideWithVisibility(View.GONE)?.leftImg?.let {
            FragmentBackHelper.setupBackButton(it, this)
        }
        context?.let {
            val colors = ContextCompat.getColor(it, R.color.member_title_text)
            binding?.titleBar?.middleTxt?.let {
                it.setTextColor(colors)
                it.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    override fun getCnTitle() = "设置页"

    override fun getName() = "setting_page"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // initView runs only together with this inflation, so the fetch and listener setup
            // happen once per fragment instance.
            binding = LoadingSwitchBarBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        initTitleBar()
        binding?.loadingView?.show()

        BlackListRepository.getPushSwitch { isOk, data ->
            MainThread.runOnMainThread(200) { binding?.loadingView?.hide() }
            if (isOk) MainThread.runOnMainThread {
                // A null data object or a missing field shows the switch as off, because only an
                // exact true turns it on.
                binding?.firstSwitch?.toggleSwitch(data?.friend_online == true)
                binding?.secondSwitch?.toggleSwitch(data?.video_call == true)
            }
        }

        binding?.firstSwitch?.setOnStateChangedListener(object : UiKitSwitchButton.OnStateChangedListener {
            override fun toggleToOn(butt: UiKitSwitchButton?) {
                // On failure nothing is called here, so the switch is left in whatever state
                // UiKitSwitchButton itself leaves it.
                BlackListRepository.updatePushSwitch(PushSwitchBean(true)) { isOk, data ->
                    if (isOk) MainThread.runOnMainThread {
                        binding?.firstSwitch?.toggleSwitch(true)
                    }
                }
            }

            override fun toggleToOff(butt: UiKitSwitchButton?) {
                BlackListRepository.updatePushSwitch(PushSwitchBean(false)) { isOk, data ->
                    if (isOk) MainThread.runOnMainThread {
                        binding?.firstSwitch?.toggleSwitch(false)
                    }
                }
            }

        })


        binding?.secondSwitch?.setOnStateChangedListener(object : UiKitSwitchButton.OnStateChangedListener {
            override fun toggleToOn(butt: UiKitSwitchButton?) {
                // Unlike the first switch, this bean is built with the named video_call argument.
                BlackListRepository.updatePushSwitch(PushSwitchBean(video_call = true)) { isOk, data ->
                    if (isOk) MainThread.runOnMainThread {
                        binding?.secondSwitch?.toggleSwitch(true)
                    }
                }
            }

            override fun toggleToOff(butt: UiKitSwitchButton?) {
                BlackListRepository.updatePushSwitch(PushSwitchBean(video_call = false)) { isOk, data ->
                    if (isOk) MainThread.runOnMainThread {
                        binding?.secondSwitch?.toggleSwitch(false)
                    }
                }
            }
        })
    }
}
