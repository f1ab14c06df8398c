/*
 * Shows a bottom dialog that lists members from MicListViewModel for one target id and hands a
 * tapped avatar's member back to the caller. newInstance puts the id into arguments and keeps the
 * callback on the instance. onCreate reads the id back. onCreateView inflates the view once, sets
 * up the list and two observers, then asks the view model to load. A non-empty result fills the
 * adapter. An empty result, a null result or an error shows the empty-state group instead. onStart
 * styles the window the first time it runs.
 */
package com.zaldanor.evbero.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.LoadingRecyclerBinding
import app.party.MicListViewModel
import com.core.common.bean.member.Member
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.zaldanor.evbero.data.bean.NorviTraRequestMicListBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoRequestCoinListAdapter

class NorviTraRequestCoinsListDialog : LiveBaseBottomDialogFragment() {
    /**
     * Filled from arguments in onCreate. It stays null when newInstance got a null id, because the
     * key is then never written.
     */
    private var targetId: String? = null
    private val mEvbeRoViewModel: MicListViewModel? by lazy {
        ViewModelProvider(this).get(MicListViewModel::class.java)
    }
    /**
     * Set directly by newInstance rather than through the arguments bundle. It is invoked with the
     * tapped member after the dialog dismisses.
     */
    private var callback: ((Member) -> Unit)? = null
    private var adapter: EvbeRoRequestCoinListAdapter? = null
    private var mList: List<Member>? = null
    private var binding: LoadingRecyclerBinding? = null


    private fun initData() {
        // Runs after initView, so the data and error observers are already registered when the
        // load is requested.
        mEvbeRoViewModel?.loadMicList(targetId)
    }

    private fun initView() {
        // Building the list needs a Context. Without one, only the observers below get registered.
        context?.let { ctx ->
            binding?.loadingView?.show()
            binding?.group?.visibility = View.GONE
            binding?.recyclerView?.layoutManager = LinearLayoutManager(ctx)
            // Only a click at the AVATAR position acts. The dialog dismisses first, then a
            // non-null member is passed to the callback. Other positions are ignored.
            adapter = EvbeRoRequestCoinListAdapter(ctx) { pos, member ->
                if (pos == AVATAR) {
                    dismissAllowingStateLoss()
                    member?.let { callback?.invoke(it) }
                }

            }
            binding?.recyclerView?.adapter = adapter
        }
        mEvbeRoViewModel?.micListLiveData?.observe(this, Observer { result: NorviTraRequestMicListBean? ->
            binding?.loadingView?.hide()
            mList = result?.data_list
            // A null list and an empty list both take the else branch. That branch shows the group
            // and leaves the recycler's visibility as it was.
            when (mList.isNullOrEmpty()) {
                false -> {
                    adapter?.apply {
                        setMembers(mList)
                        notifyDataSetChanged()
                    }
                    binding?.group?.visibility = View.GONE
                    binding?.recyclerView?.visibility = View.VISIBLE
                }
                else -> {
                    binding?.group?.visibility = View.VISIBLE
                }
            }
        })

        // The error text itself is unused. Only the loading and empty-state views react.
        mEvbeRoViewModel?.errorLiveData?.observe(this, Observer { _: String? ->
            binding?.loadingView?.hide()
            binding?.group?.visibility = View.VISIBLE
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            targetId = it.getString(REQUEST_TARGET_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This guard makes inflation, initView and initData run once per instance. A later
        // onCreateView returns the same root.
        if (binding == null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            binding = LoadingRecyclerBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    private var isSet: Boolean = false
    override fun onStart() {
        // The window styling is applied only on the first onStart: bottom gravity, no background,
        // full width, no dim and zero decor padding.
        if (!isSet) {
            isSet = true
            dialog?.window?.attributes?.gravity = Gravity.BOTTOM
            dialog?.window?.setBackgroundDrawable(null)
            dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.setDimAmount(0f)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        }
        super.onStart()
    }


    companion object {
        const val TAG = "NorviTraRequestCoinsListDialog"
        const val REQUEST_TARGET_ID = "request_target_id"

        fun newInstance(targetId: String?, callback: ((Member) -> Unit)?): NorviTraRequestCoinsListDialog {
            return NorviTraRequestCoinsListDialog().apply {
                arguments = Bundle().apply {
                    // The key is left out when targetId is null, so onCreate then leaves targetId
                    // null.
                    targetId?.let { putString(REQUEST_TARGET_ID, targetId) }
                }
                this@apply.callback = callback
            }
        }

        //头像
        const val AVATAR = 0
    }
}
