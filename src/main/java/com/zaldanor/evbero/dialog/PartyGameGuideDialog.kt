package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.PartyGameGuideBinding
import app.image.ImageLoader
import app.resource.DrawableIds
import app.resource.EvbeRoManager
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRemind
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.NumberedTextAdapter

/**
 * Bottom sheet that shows a game guide from a NorviTraRemind: first an intro with a title and two
 * buttons, then a numbered list of the remind's body items.
 */
class PartyGameGuideDialog : LiveBaseBottomDialogFragment() {

    companion object {
        const val TAG = "PartyGameGuideDialog"

        /**
         * Both objects travel as Serializable arguments so the fragment can be rebuilt from its
         * Bundle; norviTraRoomInfoBean may be null, and every tracking call then sends null ids.
         */
        fun newInstance(remind: NorviTraRemind, norviTraRoomInfoBean: NorviTraRoomInfoBean?): PartyGameGuideDialog {
            val  fragment = PartyGameGuideDialog()
            val  bundle = Bundle()
            bundle.putSerializable("remind", remind)
            bundle.putSerializable("party_info", norviTraRoomInfoBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: PartyGameGuideBinding? = null
    /**
     * Guards onStart so the window attributes are applied once per dialog window, not on every
     * restart.
     */
    private var isSet = false
    private var remind: NorviTraRemind? = null
    private var norviTraRoomInfoBean: NorviTraRoomInfoBean? = null

    private fun initView()
    {
        // Arguments are read here rather than in onCreate because initView runs only when the
        // binding is created.
        remind = arguments?.getSerializable("remind") as NorviTraRemind?
        norviTraRoomInfoBean = arguments?.getSerializable("party_info") as NorviTraRoomInfoBean?
        remind?.let { remind ->
            binding?.titleText?.setText(remind?.title ?: "")
            binding?.showRulesButton?.setText(remind?.button ?: "")
            binding?.gotItButton?.setText(remind?.confirm ?: "")
            binding?.goodTips?.setText(remind?.good_tips ?: "")
            // The tips stay hidden on the intro view and appear only after switching to the rules
            // list.
            binding?.goodTips?.visibility = View.GONE
            ImageLoader.loadUrl(binding?.iconView, remind.icon)
        }


        binding?.showRulesButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // An absent or empty body counts as zero, so the view stays on the intro, but the
                // click is still tracked.
                val bodyCount = remind?.body?.size ?: 0
                // Switch the dialog from the intro view to the list of rules
                if (bodyCount > 0) {
                    binding?.goodTips?.visibility = View.VISIBLE
                    binding?.bodyList?.visibility = View.VISIBLE
                    binding?.titleText?.visibility = View.GONE
                    binding?.showRulesButton?.visibility = View.GONE
                    binding?.gotItButton?.visibility = View.GONE
                    binding?.background?.setBackgroundResource(DrawableIds.guideBodyBackground)
                    binding?.arrowIcon?.visibility = View.GONE

                    context?.let { ctx ->
                        binding?.bodyList?.layoutManager= LinearLayoutManager(ctx)
                        var adapter = NumberedTextAdapter(ctx, remind?.body)
                        binding?.bodyList?.adapter = adapter
                    }
                }
                // Tracking runs whether or not the view switched; a null room_id is sent as the
                // text "null".
                EvbeRoManager.trackClick(
                    "Game_playbook",
                    "游戏攻略",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    popupName = "game_guide_pop",
                    mode = norviTraRoomInfoBean?.mode
                )
            }
        })

        binding?.gotItButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The state-loss variant lets the dismiss go through even if the host has already
                // saved its state.
                dismissAllowingStateLoss()

                EvbeRoManager.trackClick(
                    "Got_it",
                    "我知道了",
                    norviTraRoomInfoBean?.live_id,
                    norviTraRoomInfoBean?.room_id.toString(),
                    popupName = "game_guide_pop",
                    mode = norviTraRoomInfoBean?.mode
                )
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept while the view exists; onDestroyView clears it, so a recreated view
        // inflates again.
        if (null == binding) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = PartyGameGuideBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        isSet = false
    }

    override fun onResume() {
        super.onResume()
        EvbeRoManager.trackPopupExpose(
            "game_guide_pop",
            norviTraRoomInfoBean?.live_id,
            norviTraRoomInfoBean?.room_id.toString(),
            position = "bottom",
            roomMode = norviTraRoomInfoBean?.mode
        )
    }

    override fun onStart() {
        if (!isSet) {
            isSet = true
            // These window changes must happen before super.onStart(), which shows the dialog, so
            // it opens full-width at the bottom with no dim.
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }

        super.onStart()
    }
}
