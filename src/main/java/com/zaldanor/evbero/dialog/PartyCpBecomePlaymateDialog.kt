/*
 * Shows a bottom-sheet prompt asking the current user to confirm a couple request (playmate, chum
 * or sweetie) with a target member. newInstance packs the inputs into fragment arguments.
 * onCreateView inflates the binding once, then initData reads those arguments back and reports a
 * popup exposure, and initView styles the views by couple_type and wires the clicks. Tapping the
 * row calls MemberRepository.applyCp; its callback hides the loading view, then posts a refresh
 * event and dismisses on success or shows a toast on failure, and finally reports the click with
 * the result code.
 */
package com.zaldanor.evbero.dialog

import app.session.UserManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.core.common.bean.member.Member
import com.core.common.bean.member.request.CpApplyRequest
import com.member.bean.AddCpPointBean
import com.core.common.bean.member.response.CpAddAbleBean
import com.core.common.event.party.EventRefreshAddAble
import com.core.common.utils.IdHelper
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.zaldanor.evbero.databinding.ItemStatusBinding
import app.media.FragmentBackHelper
import app.event.EventBusHelper
import app.image.ImageLoader
import navigation.DefaultNavigator
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import app.resource.StringRes
import app.member.MemberRepository
import router.Router
import java.util.HashMap

class PartyCpBecomePlaymateDialog : LiveBaseBottomDialogFragment() {

    /**
     * Makes the window setup in onStart run only the first time onStart is called on this
     * instance.
     */
    private var isSet = false

    companion object {
        const val TAG = "PartyCpBecomePlaymateDialog"
        const val PARAMS_TARGET_MEMBER = "target_member"
        const val PARAMS_COUPLE_INFO = "couple_info"
        const val PARAMS_SCENE_TYPE = "scene_type"
        const val PARAMS_SCENE_ID = "scene_id"
        const val PARAMS_POINT = "point"

        /**
         * Every value, including null, is stored in the arguments Bundle, so initData can read it
         * back after the fragment is recreated.
         */
        fun newInstance(
            targetMember: Member?,
            coupleInfo: CpAddAbleBean.CoupleBean?,
            sceneType: String?,
            sceneId: String?,
            point: AddCpPointBean?,
        ): PartyCpBecomePlaymateDialog {
            val fragment = PartyCpBecomePlaymateDialog()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS_TARGET_MEMBER, targetMember)
            bundle.putSerializable(PARAMS_COUPLE_INFO, coupleInfo)
            bundle.putString(PARAMS_SCENE_TYPE, sceneType)
            bundle.putString(PARAMS_SCENE_ID, sceneId)
            bundle.putSerializable(PARAMS_POINT, point)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * couple_type chooses the styling, the tracked page names and the click event name, while
     * couple_name and cp_price fill the labels; a null or unknown type leaves the layout's default
     * styling and sends no click event.
     */
    internal var coupleInfo: CpAddAbleBean.CoupleBean? = null
    /**
     * Resolved from UserManager on first access, and may be null if there is no current member.
     */
    private val mCurrentMember: Member? by lazy {
        UserManager.getInstance().currentMember()
    }
    private var targetMember: Member? = null
    private var sceneType: String? = null
    private var sceneId: String? = null
    private var addCpPointBean: AddCpPointBean? = null

    /**
     * Stays null until the first onCreateView, which uses that null check to inflate and
     * initialise only once.
     */
    internal var binding: ItemStatusBinding? = null

    private fun initData() {
        // Must run before initView, which reads every field set here; the nullable casts let
        // missing arguments come back as null.
        targetMember = this.arguments?.getSerializable(PARAMS_TARGET_MEMBER) as Member?
        coupleInfo = this.arguments?.getSerializable(PARAMS_COUPLE_INFO) as CpAddAbleBean.CoupleBean?
        sceneType = this.arguments?.getString(PARAMS_SCENE_TYPE)
        sceneId = this.arguments?.getString(PARAMS_SCENE_ID)
        addCpPointBean = this.arguments?.getSerializable(PARAMS_POINT) as AddCpPointBean?
        val fromName = when (coupleInfo?.couple_type) {
            "sweetie" -> {
                "apply_for_sweetie_pop"
            }

            "chum" -> {
                "apply_for_chum_pop"
            }

            "playmate" -> {
                "apply_for_playmate_pop"
            }

            else -> ""
        }
        // The relationship id falls back to an empty string when IdHelper returns null, so the map
        // never holds a null value.
        val attrs = HashMap<String, String>()
        attrs["relationship_id"] = IdHelper.getRelationshipId(mCurrentMember?.id, targetMember?.id) ?: ""
        // fromName is an empty string for an unknown couple_type, and a null room_owner_id is sent
        // as the text "null" because Kotlin's toString on a null value returns that string.
        EvbeRoManager.trackPopupExpose(
            fromName,
            addCpPointBean?.room_live_id,
            addCpPointBean?.room_owner_id.toString(),
            addCpPointBean?.title,
            addCpPointBean?.cnTitle,
            targetId = targetMember?.member_id,
            mode = addCpPointBean?.mode,
            attrs = attrs
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // There is no else branch, so any other type keeps the layout defaults; playmate gets dark
        // label text, while chum and sweetie get white.
        when (coupleInfo?.couple_type) {
            "playmate" -> {
                binding?.contentLayout?.setBackgroundResource(DrawableIds.cpDialogBg)
                binding?.divider?.setBackgroundResource(DrawableIds.cpDividerPlaymate)
                binding?.icon2?.setImageResource(DrawableIds.cpIconPlaymate)
                binding?.row?.setBackgroundResource(DrawableIds.cpApplyBgPlaymate)
                binding?.label1?.setTextColor(Color.parseColor("#3b374e"))
            }

            "chum" -> {
                binding?.contentLayout?.setBackgroundResource(DrawableIds.cpDialogBg)
                binding?.divider?.setBackgroundResource(DrawableIds.cpDividerChum)
                binding?.icon2?.setImageResource(DrawableIds.cpIconChum)
                binding?.row?.setBackgroundResource(DrawableIds.cpApplyBgChum)
                binding?.label1?.setTextColor(Color.parseColor("#ffffff"))
            }

            "sweetie" -> {
                binding?.contentLayout?.setBackgroundResource(DrawableIds.cpDialogBgSweetie)
                binding?.divider?.setBackgroundResource(DrawableIds.cpDividerSweetie)
                binding?.icon2?.setImageResource(DrawableIds.cpIconSweetie)
                binding?.row?.setBackgroundResource(DrawableIds.cpApplyBgSweetie)
                binding?.label1?.setTextColor(Color.parseColor("#ffffff"))
            }
        }
        // Uses the female template only when isFemale() is true, so a null target falls back to
        // the male template; couple_name is formatted into whichever template is chosen.
        binding?.label2?.text = context?.getString(if (targetMember?.isFemale() == true) StringRes.coupleFemaleTip else StringRes.coupleMaleTip, coupleInfo?.couple_name)

        // The current member's avatar goes in avatarImage2 and the target's in avatarImage1.
        ImageLoader.loadUrlAnimated(binding?.avatarImage2, mCurrentMember?.avatar)
        ImageLoader.loadUrlAnimated(binding?.avatarImage1, targetMember?.avatar)
        binding?.label1?.text = "+ ${coupleInfo?.couple_name}"
        // If coupleInfo or its price is null, the text shown is "null".
        binding?.resTextView?.text = coupleInfo?.cp_price.toString()
        binding?.icon1?.setOnClickListener {
            safeDismiss()
        }
        binding?.row?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                // Opens this route before the request is sent, so it runs whatever the outcome.
                Router.open("/pay/sensors_scene/become_couple") {
                    this.param("title", "honey_room_page")
                    this.param("titleCn", "甜心房")
                    this.param("coupleType", coupleInfo?.couple_type)
                }

                // The loading view stays visible until the callback, which hides it on both
                // success and failure.
                binding?.loadingView?.show()
                MemberRepository.applyCp(
                    CpApplyRequest(
                        couple_target_id = targetMember?.id,
                        couple_id = coupleInfo?.couple_id,
                        type = sceneType,
                        sceneId = sceneId,
                    )
                ) { isSuccess: Boolean, msg: String?, code: Int? ->
                    binding?.loadingView?.hide()
                    if (isSuccess) {
                        // Posted before the dismiss, so it goes out even if safeDismiss then
                        // returns early.
                        EventBusHelper.post(EventRefreshAddAble())
                        safeDismiss()
                    } else {
                        ToastUtils.showTextToastDefault(msg)
                    }
                    // Runs after both outcomes and passes the raw code through; an unknown
                    // couple_type sends no click event.
                    when (coupleInfo?.couple_type) {
                        "playmate" -> {
                            sensorAddCoupleClick("become_playmate", "加玩伴", "apply_for_playmate_pop", code)
                        }

                        "chum" -> {
                            sensorAddCoupleClick("become_chum", "加密友", "apply_for_chum_pop", code)
                        }

                        "sweetie" -> {
                            sensorAddCoupleClick("become_sweetie", "加甜心", "apply_for_sweetie_pop", code)
                        }
                    }
                }

            }
        })
    }

    /**
     * Does nothing when the fragment is not added or FragmentBackHelper reports a non-operational
     * state. Otherwise it calls dismissAllowingStateLoss, which does not throw if the state is
     * already saved. It is used by the close icon and after a successful apply.
     */
    fun safeDismiss() {
        if (!isAdded) {
            return
        }
        if (!FragmentBackHelper.isOperationalState(this)) {
            return
        }
        dismissAllowingStateLoss()
    }

    /**
     * Sends one couple-click event built from the room data in addCpPointBean and the target
     * member; as above, a null room_owner_id becomes "null".
     */
    internal fun sensorAddCoupleClick(eventName: String?, eventLabel: String?, sourcePage: String, clickResult: Int?) {
        val roomLiveId = addCpPointBean?.room_live_id
        val owner_id = addCpPointBean?.room_owner_id.toString()
        EvbeRoManager.trackCoupleClick(
            eventName = eventName,
            eventLabel = eventLabel,
            liveId = roomLiveId,
            ownerId = owner_id,
            targetId = targetMember?.member_id,
            couplePage = sourcePage,
            mode = addCpPointBean?.mode,
            peak = addCpPointBean?.title,
            cnPeak = addCpPointBean?.cnTitle,
        ) { attrs ->
            attrs["relationship_id"] = IdHelper.getRelationshipId(mCurrentMember?.id, targetMember?.id) ?: ""
            // A code of 0 maps to "success"; any other value is written as is, for example 1001
            // gives "1001" and null gives "null".
            attrs["click_result"] = when (clickResult) {
                0 -> "success"
                else -> "$clickResult"
            }
        }
    }

    /**
     * requestWindowFeature is called before the content is created, and the binding check keeps
     * inflating and initialising to the first call only.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = ItemStatusBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    /**
     * Sets bottom gravity, a null background, full width and zero decor padding before
     * super.onStart, so the dialog shows with these settings.
     */
    override fun onStart() {
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            // If the visible fragment's tag contains either class name, the dim is removed; a null
            // tag keeps the default dim.
            val tag = DefaultNavigator.visibleFragment?.tag
            if (tag?.contains("com.zaldanor.evbero.cp.CpLiveFragment") == true ||
                tag?.contains("com.zaldanor.evbero.party.NorviTraFragment") == true
            ) {
                dialog?.window?.setDimAmount(0f)
            }
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }

}
