/*
 * Shows a bottom dialog listing a chat room's admins, and lets the user remove one after a
 * confirmation prompt. The room info comes in through the fragment arguments in onCreate.
 * onViewCreated then runs initView, which sets up the list and the remove flow, followed by
 * initData, which fetches the admin list and fills the title, list and empty view. Both the fetch
 * and the remove flow share roomAdminList and adminMaxNum, so removals edit the same list the
 * fetch stored.
 */
package com.zaldanor.evbero.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.evbero.databinding.RoomListBaseBinding
import app.media.FragmentBackHelper
import evbero.EvbeRoRepository
import app.resource.StringRes
import com.core.common.bean.member.Member
import com.core.common.utils.AppContextHolder
import com.core.common.utils.ToastUtils
import com.core.uikit.containers.LiveBaseBottomDialogFragment
import com.live.api.ui.dialog.ConfirmQuitDialog
import com.zaldanor.evbero.data.bean.NorviTraRoomBean
import com.zaldanor.evbero.data.bean.NorviTraRoomInfoBean
import com.zaldanor.evbero.dialog.adapter.EvbeRoADMAdapter
import navigation.DefaultNavigator

/**
 * 聊天室管理员列表
 */
class EvbeRoADMDialog : LiveBaseBottomDialogFragment() {
  /**
   * Makes the window setup in onStart run only the first time, not on every restart.
   */
  private var isSet = false

  private var mEvbeRo: NorviTraRoomInfoBean? = null
  private var mBinding: RoomListBaseBinding? = null//视图绑定

  private var adapter: EvbeRoADMAdapter? = null

  //支持管理员人数
  private var adminMaxNum = 0
  //管理员资料列表
  private var roomAdminList: ArrayList<Member>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The key must match the one newInstance writes, or mEvbeRo stays null.
    mEvbeRo = arguments?.getSerializable("room_info") as NorviTraRoomInfoBean?
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The binding is cleared in onDestroyView, so each new view inflates a fresh one, while
    // repeated calls for the same view reuse it.
    if (mBinding == null) {
      mBinding = RoomListBaseBinding.inflate(inflater, container, false)
    }
    return mBinding?.getRoot()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mBinding = null
  }

  override fun onStart() {
    // The window is adjusted before super.onStart shows the dialog: pinned to the bottom, full
    // width, no background and no dimming.
    if (!isSet) {
      isSet = true
      val wlp = dialog?.window?.attributes
      wlp?.gravity = Gravity.BOTTOM
      dialog?.window?.setBackgroundDrawable(null)
      var width = WindowManager.LayoutParams.MATCH_PARENT
      dialog?.window?.attributes?.width = width
      dialog?.window?.setDimAmount(0f)
      dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
    }
    super.onStart()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView must run first because initData writes into the adapter that initView creates; in
    // the other order adapter is null and the list stays empty.
    initView()
    initData()
  }


  /*-------------------------------------- Core Code --------------------------------------*/
  //设置视图数据
  @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
  private fun initData(){
    showLoading(true)

    // The loading indicator is hidden whatever the result; on failure the title, list and empty
    // view are left as they were.
    EvbeRoRepository.getRoomInfo(mEvbeRo?.room_id, mEvbeRo?.live_id, 6) { success: Boolean, bean: NorviTraRoomBean? ->
      showLoading(false)

      if (success) {
        roomAdminList = bean?.live_room?.room_admin_list
        adminMaxNum = bean?.live_room?.admin_max_num ?: 0

        // With 2 admins and a limit of 5, the title ends in "(2/5)"; a null list counts as 0.
        mBinding?.nameView?.text = AppContextHolder.getAppContext().getString(StringRes.admin_list_title) + "(${roomAdminList?.size ?: 0}/${adminMaxNum})"

        // A null or empty list shows groupView and leaves the adapter unchanged.
        if ((roomAdminList?.size ?: 0) > 0) {
          adapter?.members = roomAdminList
          adapter?.notifyDataSetChanged()
          mBinding?.groupView?.visibility = View.GONE
        } else {
          mBinding?.groupView?.visibility = View.VISIBLE
        }
      }
    }
  }

  //初始化视图
  @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
  private fun initView() {
    val context = context
    if (context != null) {
      //列表初始化
      mBinding?.listView?.layoutManager = LinearLayoutManager(context)
      adapter = EvbeRoADMAdapter(context){ member, position ->
        DefaultNavigator.showDialog(ConfirmQuitDialog.newInstance(message = AppContextHolder.getAppContext().getString(StringRes.remove_admin_tips, member?.nickname ?: ""), positiveText = AppContextHolder.getAppContext().getString(StringRes.confirm)) {
          if (it) {
            val roomId = mEvbeRo?.live_id
            val userId = member?.id
            // An error message is shown as a toast on its own, independent of the success flag.
            EvbeRoRepository.removeRoomAdmin(roomId, userId) { success, error ->
              if (error != null) ToastUtils.showToast(error)

              if (success) {
                // The index must still fall inside the local list. With 3 admins and position 3,
                // nothing changes locally, even though the server reported success.
                if (position != null && position >= 0 && position < (roomAdminList?.size ?: 0)) {
                  roomAdminList?.removeAt(position)
                  adapter?.notifyDataSetChanged()

                  // Removing the last admin brings back the empty view, and the title is
                  // recounted, for example from (1/5) to (0/5).
                  if (roomAdminList?.size == 0) mBinding?.groupView?.visibility = View.VISIBLE

                  mBinding?.nameView?.text = AppContextHolder.getAppContext().getString(StringRes.admin_list_title) + "(${roomAdminList?.size}/${adminMaxNum})"
                }
              }
            }
          }
        })
      }
      mBinding?.listView?.adapter = adapter
    }

    //事件监听
    mBinding?.layoutView?.setOnClickListener {
      safeDismiss()
    }

    // Takes the clicks on the content area so they don't reach layoutView, whose click dismisses
    // the dialog.
    mBinding?.contentLayout?.setOnClickListener {
      //阻断事件穿透
    }

    mBinding?.imageView?.setOnClickListener {
      safeDismiss()
    }
  }

  //安全关闭弹窗
  private fun safeDismiss() {
    // Dismisses only while the fragment is added and in an operational state; allowing state loss
    // avoids failing after state has been saved.
    if (isAdded && FragmentBackHelper.isOperationalState(this)) {
      dismissAllowingStateLoss()
    }
  }

  //处理loading
  private fun showLoading(showLoading: Boolean) {
    if (showLoading) {
      mBinding?.refreshView?.show()
    } else {
      mBinding?.refreshView?.hide()
    }
  }

  companion object {
    //构建视图对象
    fun newInstance(bean: NorviTraRoomInfoBean?, callback: (option: Member?, position: Int?) -> Unit) = EvbeRoADMDialog().apply {
      val args = Bundle()
      args.putSerializable("room_info", bean)
      arguments = args
      this.callback = callback
    }
  }

  private var callback: ((option: Member?, position: Int?) -> Unit)? = null
}
