/*
 * Builds a four-column grid of games in a bottom dialog and hands the tapped game to a
 * caller-supplied callback. newInstance puts the room info into the arguments and keeps the
 * callback in a field. onCreate restores the room info, and the first onCreateView builds the list
 * once from two sources: games parsed from the "game_res_json" config entry, then visible custom
 * games from the room info. If neither source yields an entry, the dialog dismisses itself.
 * onStart adjusts the window once, before the base class starts.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.core.common.bean.member.response.GameListBean
import com.core.common.bean.member.response.GameListBean.GameBean
import com.core.common.bean.member.response.GameListBean.GameProvider as PartyGameType
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestGameListAdapter
import storage.ConfigStore
import com.zaldanor.evbero.databinding.RecyclerBinding
import app.resource.EvbeRoManager
import text.isNullLiteral
import app.util.JsonUtils

class NorviTraGameListDialog : LiveBaseBottomDialogFragment() {

    companion object {
        const val TAG = "NorviTraGameListDialog"
        const val SUPPORT_GAME_OPERATION = "support_party_room"

        /**
         * Only the room info goes into the Bundle; the callback lives in a plain field.
         */
        fun newInstance(
            gameOperation: NorviTraRoomInfoBean?,
            callback: ((GameBean) -> Unit)?
        ): NorviTraGameListDialog {
            val dialog = NorviTraGameListDialog()
            val bundle = Bundle()
            bundle.putSerializable(SUPPORT_GAME_OPERATION, gameOperation)
            dialog.arguments = bundle
            dialog.setCallback(callback)
            return dialog
        }
    }

    /**
     * Guards onStart so the window changes are applied only on the first start.
     */
    private var isSet = false
    private var callback: ((GameBean) -> Unit)? = null
    private var gameOperation: NorviTraRoomInfoBean? = null

    private var binding: RecyclerBinding? = null
    private var adapter: EvbeRoRequestGameListAdapter? = null
    private var mList: MutableList<GameBean> = ArrayList()

    private fun initView() {
        context?.let { context ->
            binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
            // The dialog is dismissed before the callback runs, and a null game skips the
            // callback.
            adapter = EvbeRoRequestGameListAdapter(context) { it ->
                dismissAllowingStateLoss()
                it?.let { game -> callback?.invoke(game) }
            }
            binding?.recyclerView?.adapter = adapter
        }

        // If the JSON yields null, no configured games are added and only custom games can fill
        // the list.
        val gameListRes: GameListBean? =
            JsonUtils.fromJson(
                ConfigStore.getInstance().getString("game_res_json", ""),
                GameListBean::class.java
            )
        gameListRes?.item?.forEach {
            // A game is kept when local resources exist for its game_id, or when game_url is
            // non-null and isNullLiteral() is false. A null game_url makes the safe call null, so
            // null == false is false and only the local check counts.
            if (EvbeRoManager.hasLocalGameRes(context, it.game_id) || it.game_url?.isNullLiteral() == false) {
                mList.add(it)
            }
        }

        gameOperation?.custom_game_list?.forEach {
            // Entries whose is_show is false or null are skipped.
            if (it.is_show == true) {
                val gameBean: GameBean = GameBean()
                val customGameId = it.custom_game_id
                // A custom_game_id of 11 maps to iWEE_DICE; any other id, or null, maps to
                // iWEE_BANNER.
                val partyGameType: PartyGameType = (if (customGameId != null) {
                    if (customGameId == 11) {
                        PartyGameType.iWEE_DICE
                    } else {
                        PartyGameType.iWEE_BANNER
                    }
                } else {
                    PartyGameType.iWEE_BANNER
                })
                gameBean.game_provider = partyGameType.provider
                gameBean.preview_url = it.preview_url ?: ""
                gameBean.name = it.game_name ?: ""

                // Carries the entry's jump_url, jump_type and half_or_full with the synthesized
                // GameBean.
                gameBean.operationBean = com.core.common.bean.commom.GameOperationBean(it.jump_url, it.jump_type, it.half_or_full)

                mList.add(gameBean)
            }
        }

        // With nothing to show, the dialog closes instead of presenting an empty grid.
        if (mList.size == 0) {
            dismissAllowingStateLoss()
        } else {
            adapter?.setGames(mList)
            adapter?.notifyDataSetChanged()
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun setCallback(callback: ((GameBean) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A value of another type becomes null through the safe cast, so no custom games are
            // added.
            gameOperation =
                it.getSerializable(SUPPORT_GAME_OPERATION) as? NorviTraRoomInfoBean
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature request and inflation happen together on the first pass only; later
        // passes reuse the binding.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = RecyclerBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    /**
     * Bottom gravity, full width, no background drawable, no dim and zero decor padding are set
     * before super.onStart().
     */
    override fun onStart() {
        if (!isSet) {
            isSet = true
            val window = dialog?.window
            val wlp = window?.attributes
            wlp?.gravity = Gravity.BOTTOM
            window?.setBackgroundDrawable(null)
            window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0.0f)
            val decorView: View? = dialog?.window?.decorView
            decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }
}
