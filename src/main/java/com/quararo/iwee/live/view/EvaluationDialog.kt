package com.quararo.iwee.live.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.adapter.EvaluationTagAdapter
import app.analysis.BaseAnalysisSdk
import analytics.AnalyticsEvent
import app.event.EventBusHelper
import com.core.common.bean.live.EvaluationTag
import com.core.common.bean.member.Member
import com.garsavo.event.EventDismissDialog
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseBottomDialogFragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.quararo.iwee.live.live.databinding.RecyclerListBinding
import app.media.FragmentBackHelper
import eventbus.EventSubscribe
import app.image.ImageLoader
import com.google.gson.Gson
import live.room.LiveRoomState
import app.live.start.LiveModuleLogger
import org.greenrobot.eventbus.ThreadMode
import res.ResourceIds
import app.analytics.SensorsTracker
import java.util.ArrayList

/**
 * Bottom sheet that asks for an evaluation: the user picks one of the first two entries of list,
 * then submits that entry's checked tags with the time button. It closes on EventDismissDialog.
 */
class EvaluationDialog : BaseBottomDialogFragment() {

    var title: String? = null

    var titleCn: String? = null
    var comeFrom: Int? = null
    var liveId: String? = null
    var member: Member? = null
    val TAG: String = EvaluationDialog::class.java.simpleName
    var mPosition: Int = -1
    var list = ArrayList<EvaluationTag>()
    private var mContext: Context? = null
    private var binding: RecyclerListBinding? = null

    fun safeDismiss() {
        // Dismissing is skipped when the fragment is detached or not in an operational state.
        // dismissAllowingStateLoss also permits closing after the state has been saved.
        if (!this.isAdded || !FragmentBackHelper.isOperationalState(this)) return
        dismissAllowingStateLoss()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun closeDialog(event: EventDismissDialog) {
        safeDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so EventDismissDialog can still reach the
        // dialog while it has no view. safeDismiss guards that case.
        EventBusHelper.register(this)
        mContext = activity
        title = arguments?.getString("title")
        titleCn = arguments?.getString("titleCn")
        comeFrom = arguments?.getInt("comeFrom")
        liveId = arguments?.getString("liveId")
        // Both casts throw if "member" or "list" is missing from the arguments.
        member = arguments?.getSerializable("member") as Member
        list = arguments?.getSerializable("list") as ArrayList<EvaluationTag>
        val event = AnalyticsEvent("inviting_popup_expose")
        event.putString("\$title", title)
        event.putString("common_popup_position", "center")
        event.putString("common_popup_type", "live_evaluation_pop")
        event.putString("live_id", liveId)
        event.putString("target_user_id", member?.id)
        val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
        sensorsTracker?.track2(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is reused if it already exists. onDestroyView sets it to null, so a new view
        // always inflates fresh.
        if (binding == null) {
            binding = RecyclerListBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the view resets the shared matching flag in LiveRoomState.
        LiveRoomState.matching = false
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    private fun initListener() {
        val binding = this.binding ?: return
        // A tap on the root area outside the sheet closes it. The empty listener on headerLayout
        // keeps taps inside the header from doing the same.
        binding.rootLayout.setOnClickListener {
            safeDismiss()
        }
        binding.headerLayout.setOnClickListener {
        }
        val manager = FlexboxLayoutManager(context)
        manager.justifyContent = com.google.android.flexbox.JustifyContent.CENTER
        binding.recyclerView.layoutManager = manager
        binding.subtitleText?.setOnClickListener {
            mPosition = 0
            binding.run {
                timeText.setBackgroundColor(Color.parseColor("#FF0064"))
                subtitleText?.setTextColor(Color.parseColor("#FF0064"))
                subtitleText?.setBackground(AppContextHolder.getContext().getDrawable(ResourceIds.R_drawable_bg_evaluation_tag_checked))
                nameText?.setTextColor(Color.parseColor("#8C878B"))
                nameText?.setBackground(AppContextHolder.getContext().getDrawable(ResourceIds.R_drawable_bg_evaluation_tag))
                recyclerView
            }.run {

                // Tapping clears every checked flag in entry 0, so each switch of entry starts
                // with no tags selected.
                val mAdapter = list[0].tags ?: return@run
                for (data in mAdapter) data.checked = false

                this?.visibility = View.VISIBLE
                this?.adapter = EvaluationTagAdapter(mAdapter) { }
            }

        }

        binding.nameText?.setOnClickListener {
            mPosition = 1
            binding.run {
                timeText.setBackgroundColor(Color.parseColor("#FF0064"))
                nameText?.setTextColor(Color.parseColor("#FF0064"))
                nameText?.setBackground(AppContextHolder.getContext().getDrawable(ResourceIds.R_drawable_bg_evaluation_tag_checked))
                subtitleText?.setTextColor(Color.parseColor("#8C878B"))
                subtitleText?.setBackground(AppContextHolder.getContext().getDrawable(ResourceIds.R_drawable_bg_evaluation_tag))
                recyclerView
            }.run {

                // Same as the other entry, but for list[1]. Switching entries discards any tags
                // already picked on the other one.
                val mAdapter = list[1].tags ?: return@run
                for (data in mAdapter) data.checked = false

                this?.visibility = View.VISIBLE
                this?.adapter = EvaluationTagAdapter(mAdapter) { }
            }
        }

        binding.coverImage?.setOnClickListener {
            safeDismiss()
        }

        // Taps within 3000 ms of the last one are ignored, so one choice is not tracked twice.
        binding.timeText?.setOnClickListener(object : NoDoubleClickListener(3000L) {
            override fun onNoDoubleClick(v: View?) {
                // mPosition stays -1 until subtitleText or nameText is tapped, so a submit before
                // any choice does nothing.
                if (mPosition != -1) {
                    // The dialog is closed before the event is built. The code below reads only
                    // fields of this object and not the view, so it still runs after dismissal.
                    safeDismiss()
                    val id = list[mPosition].id ?: 0
                    val result = ArrayList<String?>()
                    list[mPosition].tags.forEach { tag ->
                        if (tag.checked) result.add(tag.zh_lang)
                    }

                    LiveModuleLogger.getLogger().e(TAG, "liveId = $liveId position = $mPosition  id = $id tags = $result")

                    val event = AnalyticsEvent("AppClickEvent")
                    event.putString("\$title", title)
                    event.putString("title_cn", titleCn)
                    event.putString("\$element_content", list[mPosition].name)
                    event.putString("element_content_cn", list[mPosition].zh_lang)
                    // Only the zh_lang of checked tags is sent, as a JSON array. For example, two
                    // checked tags give a two-element list, and no checked tags give "[]".
                    event.putString("element_list", Gson().toJson(result))
                    event.putString("common_popup_type", "live_evaluation_pop")
                    // come_from and target_role are added only when they are non-null, so the
                    // event never carries a default number for them.
                    comeFrom?.run { event.putInt("come_from", this) }
                    event.putString("live_id", liveId)
                    member?.role?.run { event.putInt("target_role", this) }
                    event.putString("target_user_id", member?.id)
                    val sensorsTracker = BaseAnalysisSdk.findService(SensorsTracker::class.java)
                    sensorsTracker?.track2(event)

                }
            }
        })

    }

    private fun initView() {
        ImageLoader.load(binding?.avatarImage, member?.avatar, ResourceIds.R_drawable_ic_vedio_avatar)
        binding?.titleText?.text = member?.nickname

        // list must hold at least two entries, or get(1) here and in the click handlers throws.
        binding?.subtitleText?.text = list?.get(0)?.name
        binding?.nameText?.text = list?.get(1)?.name
        initListener()
    }

    companion object
}
