/*
 * A bottom sheet with two buttons: the second deletes or replaces the main photo, depending on a
 * flag passed at creation, and the first just closes the sheet. newInstance stores the flag in the
 * arguments and keeps the callback on the instance. onCreateView inflates once, reads the flag,
 * then wires the buttons, so the flag must be read before the buttons are set up.
 */
package com.member.ui.baseinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.log.LoggerFactory
import app.ids.ResIds
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.DualButtonBinding

/**
 *编辑照片（删除或者替换）
 */
class EditMainPhotoDialog : BaseBottomDialogFragment() {
    // 布局绑定对象
    private var binding: DualButtonBinding?=null
    //是否需要删除图片
    private var isDel = false
    /**
     * Receives ACTION_EDIT_DELETE or ACTION_EDIT_REPLACE after the sheet is dismissed, and is held
     * only on the instance, not in the arguments bundle.
     */
    var callback:((Int) -> Unit)? = null

    companion object {
        const val TAG = "EditMainPhotoDialog"
        const val IS_DEL = "is_del"
        const val ACTION_EDIT_REPLACE = 1//替换头像
        const val ACTION_EDIT_DELETE = 2//删除头像

        fun newInstance(isDel:Boolean,callback : ((Int) -> Unit)?) = EditMainPhotoDialog().apply {
            val args = Bundle()
            args.putBoolean(IS_DEL,isDel)
            arguments = args
            this.callback = callback
        }
    }


    private fun initDate() {
        val args = arguments
        // A missing argument bundle falls back to false, which gives the replace action.
        isDel = args?.getBoolean(IS_DEL)?:false

    }


    private fun initView() {
        if (isDel) {
            binding?.secondButton?.text = context?.getString(ResIds.deletePhoto)
            //如果需要删除图片
            binding?.secondButton?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Dismissal is requested before the callback runs, so the caller reacts while
                    // the sheet is already closing.
                    dismissAllowingStateLoss()
                    callback?.invoke(ACTION_EDIT_DELETE)
                }
            })
        } else {
            binding?.secondButton?.text = context?.getString(ResIds.replacePhoto)
            binding?.secondButton?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    dismissAllowingStateLoss()
                    callback?.invoke(ACTION_EDIT_REPLACE)
                }
            })
        }
        //退出弹窗
        binding?.firstButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
    }


    //创建Fragment的视图时调用
    //负责初始化面板，是需要通过inflater.inflate
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //只在首次创建时加载布局
        if(binding == null){
            //设置Dialog的样式为无标题，这样就不会显示默认的标题栏
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because binding is kept after the first inflation, a later onCreateView call returns
            // the same root without rewiring the buttons.
            binding = DualButtonBinding.inflate(inflater, container, false)
            initDate()
            initView()
            LoggerFactory.getLogger().e(TAG,"onCreateView")
        }
        return binding?.root
    }

}
