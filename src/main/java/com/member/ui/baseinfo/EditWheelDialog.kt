/*
 * A bottom-sheet wheel picker that lets the user choose one string from a list and returns it
 * through a listener on confirm. newInstance puts the preset value and the list in the arguments
 * and keeps the listener on the instance. onCreate reads the arguments back, then onCreateView
 * inflates the layout and initView styles the wheel, selects the preset and wires the cancel and
 * confirm texts. currentItem is the shared state: it is set from the preset, replaced on every
 * wheel selection and handed to the listener on confirm.
 */
package com.member.ui.baseinfo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.log.LoggerFactory
import com.contrarywind.adapter.ArrayWheelAdapter
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.WheelPickerBinding
import collection.safeGetItem

/**
 * 选择滚轮
 */
class EditWheelDialog : BaseBottomDialogFragment() {

    private var _binding: WheelPickerBinding? = null

    /**
     * The value reported on confirm, which follows the wheel's selection rather than the preset
     * once initView has run.
     */
    private var currentItem: String? = null
    private var itemsData: ArrayList<String>? = null
    /**
     * Called with currentItem when the confirm text is tapped.
     */
    private var mListener: ((String?) -> Unit)? = null

    companion object {

        const val TAG = "EditWheelDialog"
        const val CURRENT_ITEM = "current_item"
        const val ITEMS_DATA = "items_data"

        fun newInstance(currentItem: String?, itemsData: ArrayList<String>?,listener: ((String?) -> Unit)?): EditWheelDialog {
            return EditWheelDialog().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_ITEM, currentItem)
                    putStringArrayList(ITEMS_DATA, itemsData)
                }
                this.mListener = listener
            }
        }
    }
    /**
     * Arguments are read here, before onCreateView, so initView sees both the preset and the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            currentItem = getString(CURRENT_ITEM)
            itemsData = getStringArrayList(ITEMS_DATA)
        }

    }


    private fun initView() {
        _binding?.wheelView?.apply {
            setCyclic(false)
            setTextSize(18f)
            setItemsVisibleCount(5)
            setDividerColor(Color.parseColor("#FFFCF5"))
            setTextColorCenter(Color.parseColor("#3B374E"))
            setTextColorOut(Color.parseColor("#8D8D9F"))
            setLineSpacingMultiplier(3.4f)
            // The adapter gets the same list, so wheel indices match the itemsData indices that
            // the selection listener looks up.
            adapter = ArrayWheelAdapter(itemsData)
            // Each selection change rewrites currentItem, so confirming returns the last item the
            // wheel settled on, not the preset.
            setOnItemSelectedListener { index ->
                this@EditWheelDialog.currentItem = itemsData?.safeGetItem(index)
            }

            //设置默认值
            if(this@EditWheelDialog.currentItem!=null){
                // An unknown preset value falls back to the first item and overwrites currentItem,
                // so confirming without scrolling returns item 0, or null if the list is empty. A
                // null preset leaves the wheel at its default first item and sets currentItem to it.
                val index = itemsData?.indexOf(this@EditWheelDialog.currentItem)
                LoggerFactory.getLogger().i(TAG,"index $index")
                // Example: with items [a, b, c] and preset b, indexOf gives 1 and the wheel starts
                // on b.
                if(index!=null&&index>=0){
                    setCurrentItem(index)
                }else{
                    setCurrentItem(0)
                    this@EditWheelDialog.currentItem = itemsData?.safeGetItem(0)
                }
            }else{
                this@EditWheelDialog.currentItem = itemsData?.safeGetItem(0)
            }
        }


        _binding?.leftText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!isAdded) return

                dismissAllowingStateLoss()
            }
        })

        _binding?.rightText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
                // Dismissal is requested before the listener receives currentItem.
                mListener?.invoke(currentItem)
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
        //设置Dialog的样式为无标题，这样就不会显示默认的标题栏
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = WheelPickerBinding.inflate(inflater, container, false)
        initView()
        LoggerFactory.getLogger().e(TAG,"onCreateView")
        return _binding?.root
    }
}
