/*
 * Shows a bottom dialog where the user views, adds, deletes and reorders quick messages of one
 * message type. newInstance puts the type, conversation id and target id in the arguments. On the
 * first onCreateView, initView reads them and wires the close button, the add button, the delete
 * listener and drag reordering. initData then starts the view model and observes its LiveData. The
 * list in mList is shared: a finished load replaces it, drags and deletions change it in place,
 * and dispatchOrder sends its ids. Successful deletes and reorders post EventRefreshQuickMsg(1),
 * while an incoming event with refreshType 0 reloads the list.
 */
package com.quabevex.conversation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MessageTracker
import databinding.StatePageBinding
import app.event.EventBusHelper
import app.message.QuickMsgViewModel
import app.message.QuickMsgViewModel.QuickMsgIntent
import com.core.common.bean.msg.response.QuickMsgBean
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.getAppContext
import com.core.uikit.containers.BaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.quabevex.conversation.adapter.MsgContentEditAdapter
import com.garsavo.event.EventRefreshQuickMsg
import res.R
import eventbus.EventSubscribe
import itemtouch.DragSwipeCallback
import itemtouch.DragSwipeDelegate
import itemtouch.DragSwipeHelper
import stateview.EmptyStateView
import stateview.ContentStateView
import stateview.LoadingStateView
import stateview.ErrorStateView
import navigation.DefaultNavigator
import org.greenrobot.eventbus.ThreadMode

class QuickMsgEditDialog : BaseBottomDialogFragment() {
    /**
     * Created lazily once per fragment, so view recreation keeps the same adapter and its
     * listeners.
     */
    private val mAdapter by lazy { MsgContentEditAdapter() }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so every observer in initData reads
     * the same instance.
     */
    private val mViewModel: QuickMsgViewModel? by lazy {
        ViewModelProvider(this)[QuickMsgViewModel::class.java]
    }
    private var mBinding: StatePageBinding? = null
    private var mMessageType: String? = null
    private var conversationId: String? = null
    private var targetId: String? = null
    /**
     * Null until the first successful load; while null, the add check counts 0 items and onMove
     * rejects every drag.
     */
    private var mList: MutableList<QuickMsgBean.MessageBean.MessageContentBean>? = null
    /**
     * Starts at 20 and is replaced by the second value of countLimitData, which may be null; in
     * the add check a null limit becomes 0, so every add attempt then shows the full notice.
     */
    private var mLimitSize: Int? = 20

    init {
        setDraggable(false)
        setHideable(false)
    }

    companion object {
        private const val PARAM_MESSAGE_TYPE = "param_msg_type"
        private const val PARAM_ID = "param_conversationId"
        const val PARAM_TARGET_ID = "param_target_id"
        const val TAG = "QuickMsgEditDialog"

        /**
         * The three values are stored in the arguments Bundle rather than in fields, so they
         * survive fragment recreation and are read back in initView.
         */
        fun newInstance(msgType: String?, conversationId: String?, targetId: String?) =
            QuickMsgEditDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAM_MESSAGE_TYPE, msgType)
                    putString(PARAM_ID, conversationId)
                    putString(PARAM_TARGET_ID, targetId)
                }
            }
    }

    private fun initView() {
        mViewModel?.onLoad()
        // Arguments are read after loadData() has already run, but before
        // setArgs() in initData, so the view model receives the message type and conversation id.
        mMessageType = arguments?.getString(PARAM_MESSAGE_TYPE)
        conversationId = arguments?.getString(PARAM_ID)
        targetId = arguments?.getString(PARAM_TARGET_ID)

        // The message type string itself is shown as the header text.
        mBinding?.actionText?.text = mMessageType

        mBinding?.iconView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        // The state layout acts as the add button: the add is refused once the local item count
        // reaches the limit.
        mBinding?.stateLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val count = mList?.size ?: 0
                val limitSize = mLimitSize ?: 0
                // Example: 20 items with a limit of 20 shows the full notice, while 19 items opens
                // the input dialog.
                if (count >= limitSize) {
                    DefaultNavigator.showDialog(
                        ConfirmQuitDialog.newInstance(
                            content = getAppContext().getString(R.string.msg_quick_msg_full),
                            positiveText = getAppContext().getString(R.string.msg_got_it),
                            hideNegativeText = true,
                        ) {}
                    )
                } else {
                    MessageTracker.trackUserClick(
                        targetId, "msg_detail_page",
                        "私信详情页", "add_new_message",
                        "添加新快捷消息"
                    )

                    // The new message is not added here; the list reloads only when an
                    // EventRefreshQuickMsg with refreshType 0 reaches onEventAddQuickMsg.
                    DefaultNavigator.showDialog(
                        QuickMsgInputDialog.createWithMessageType(mMessageType)
                    )
                }
            }
        })

        mBinding?.recyclerView?.let { recyclerView ->
            mAdapter.setOnDeleteListener { i, item, _ ->
                DefaultNavigator.showDialog(
                    ConfirmQuitDialog.newInstance(
                        content = getAppContext().getString(R.string.msg_confirm_delete),
                    ) {
                        if (it) {
                            // Runs only after confirmation; the adapter position travels with the
                            // id so deleteResultData can report which row to remove from mList.
                            mViewModel?.dispatch(QuickMsgIntent.DelMsgIntent(i, item.id))
                        }
                    }
                )
            }
            recyclerView.adapter = mAdapter

            val helper = DragSwipeCallback(object : DragSwipeDelegate {
                override fun onDragStart(viewHolder: RecyclerView.ViewHolder?) {
                    super.onDragStart(viewHolder)
                    // Highlights the dragged row; onItemClear resets the background to 0 when the
                    // drag ends.
                    viewHolder?.itemView?.setBackgroundColor(
                        ContextCompat.getColor(
                            getAppContext(),
                            R.color.msg_drag_item_bg
                        )
                    )
                }

                override fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                    super.onItemClear(recyclerView, viewHolder)
                    viewHolder.itemView.setBackgroundColor(0)
                    // Each finished drag sends the whole current order 300 ms after the drop, read
                    // from mList at that moment, not at the drop.
                    recyclerView.postDelayed({ dispatchOrder() }, 300)
                }

                // drag up/down, no swipe
                override fun getDirections(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Array<Int> = arrayOf(3, 0)

                override fun onMove(srcPos: Int, targetPos: Int): Boolean {
                    val unmovedList = mList ?: return false
                    // Rejects moves when there are fewer than two items or either position is past
                    // the end of the list.
                    return if (unmovedList.size <= 1 || srcPos >= unmovedList.size || targetPos >= unmovedList.size) {
                        false
                    } else {
                        // Reorders the shared list before telling the adapter; for [A,B,C] with
                        // srcPos 0 and targetPos 2, removeAt gives A and leaves [B,C], then add
                        // gives [B,C,A].
                        unmovedList.add(targetPos, unmovedList.removeAt(srcPos))
                        mAdapter.notifyItemMoved(srcPos, targetPos)
                        true
                    }
                }
            })
            DragSwipeHelper(helper).apply {
                attachToRecyclerView(recyclerView)
                setSwipeEnabled(true)
                // With long-press drag off, a drag has to be started by some other trigger.
                setLongPressDragEnabled(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Must run before RefreshIntent so the refresh uses this dialog's message type and
        // conversation id.
        mViewModel?.init(mMessageType, conversationId)

        mViewModel?.dispatch(QuickMsgIntent.RefreshIntent())

        mViewModel?.countLimitData?.observe(this) {
            mLimitSize = it.second
            // The pair holds the current count and the limit, with nulls shown as 0; for example
            // (5, 20) gives "5/20".
            mBinding?.titleText?.text = String.format("%s/%s", it.first ?: 0, it.second ?: 0)
        }

        mViewModel?.messages?.observe(this) {
            if (it == null) return@observe
            // The flags are checked in this order and only the first true one applies, so a state
            // that is both loading and loaded shows the loading view.
            when {
                it.loading -> {
                    mBinding?.stateContainer?.show(LoadingStateView::class.java, true, null) {}
                }
                it.loaded -> {
                    mBinding?.stateContainer?.show(ContentStateView::class.java, false, null) {}
                    mAdapter.setList(it.list)
                    // Keeps the loaded list so drags, deletions and dispatchOrder all work on the
                    // list the adapter was given.
                    mList = it.list
                }
                it.isEmpty -> {
                    mBinding?.stateContainer?.show(EmptyStateView::class.java, true, null) { emptyState ->
                        emptyState.setIcon(R.drawable.msg_empty_quick_msg)
                        emptyState.setTitle(getAppContext().getString(R.string.msg_no_quick_hi))
                        emptyState.setSubText(getAppContext().getString(R.string.msg_tip_add_msg))
                    }
                }
                it.error -> {
                    mBinding?.stateContainer?.show(ErrorStateView::class.java, true, null) { errorState ->
                        errorState.setRetryListener {
                            // The retry action dispatches RefreshIntent to reload the list.
                            mViewModel?.dispatch(QuickMsgIntent.RefreshIntent())
                        }
                    }
                }
            }
        }

        // Toggles the overlay loading view, separate from the page-level states above.
        mViewModel?.loading()?.observe(this) {
            if (it) {
                mBinding?.loadingView?.show()
            } else {
                mBinding?.loadingView?.hide()
            }
        }

        // The pair holds the position and a success flag; on failure nothing changes.
        mViewModel?.deleteResultData?.observe(this) {
            if (it.second) {
                mList?.removeAt(it.first)
                mAdapter?.notifyItemRemoved(it.first)

                mAdapter.notifyDataSetChanged()
                // The title is rebuilt from the local size, not from countLimitData; deleting one
                // of 5 with a limit of 20 shows "4/20".
                mBinding?.titleText?.text = String.format(
                    "%s/%s",
                    mList?.size ?: 0,
                    mLimitSize ?: 0
                )

                // Posts refreshType 1, which this dialog's own subscriber ignores, so other
                // subscribers can refresh without this list reloading.
                EventBusHelper.post(EventRefreshQuickMsg(1))

                // After the last item is removed, a reload lets the view model report the empty
                // state.
                if (mList?.isEmpty() == true) {
                    mViewModel?.dispatch(QuickMsgIntent.RefreshIntent())
                }
            }
        }

        mViewModel?.orderResultData?.observe(this) {
            if (it) {
                EventBusHelper.post(EventRefreshQuickMsg(1))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered with each view and unregistered in onDestroyView.
        EventBusHelper.register(this)
        // The binding is kept across view recreation, so inflation, listener setup and observers
        // happen only once per fragment instance.
        if (mBinding == null) {
            mBinding = StatePageBinding.inflate(inflater, container, false)

            // Keeps the window layout unchanged when the soft keyboard opens.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            initView()

            initData()
        }
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView.
        EventBusHelper.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEventAddQuickMsg(event: EventRefreshQuickMsg) {
        if (event.refreshType == 0) {
            mViewModel?.dispatch(QuickMsgIntent.RefreshIntent())
        }
    }

    private fun dispatchOrder() {
        // Sends the ids in the current on-screen order; if no load has finished, mList is null and
        // null is passed.
        mViewModel?.dispatch(QuickMsgIntent.OrderMsgIntent(mList?.map { it.id }))
    }
}
