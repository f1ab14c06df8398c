/*
 * Shows each language as a radio button whose checked state mirrors the item's checked flag, and
 * flips that flag on tap while capping the selection at ten. Taps go from the bound listener to
 * toggleChecked. That method changes the shared list items in place and redraws the whole list, so
 * the caller's list holds the final selection.
 */
package com.member.ui.baseinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.ResIds
import com.core.common.bean.member.LanguageData
import com.core.common.utils.ToastUtils
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.DualRadioButtonBinding
import collection.safeGetItem

/**
 *我擅长语言
 */
class EditLanguagesAdapter(datas: List<LanguageData>) : RecyclerView.Adapter<EditLanguagesAdapter.LanguageViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so checked flags changed here are visible to
     * whoever passed the list in.
     */
    private val languages: List<LanguageData> = datas

    inner class LanguageViewHolder(val binding: DualRadioButtonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = languages.safeGetItem(position)
        holder.binding.radioButtonSecond.text = data?.language
        holder.binding.radioButtonSecond.isChecked = data?.checked ?: false
        holder.binding.radioButtonSecond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                toggleChecked(position)
            }
        })
    }

    /**
     * With nine checked, a tap on an unchecked item makes ten. With ten checked, only unchecking
     * works, and a tap on an unchecked item shows the limit toast.
     */
    private fun toggleChecked(position: Int) {
        // 当前选择的语言的数量
        val checkedCount = languages.count { languageData ->
            languageData.checked
        }
        //检查当前所选择语言的数量,如果小于十种
        if (checkedCount < 10) {
            // 反转第position个语言的checked值
            languages.safeGetItem(position)?.checked = !(languages.safeGetItem(position)?.checked ?: false)
        }
        //已选满时,只能取消已选中的语言
        else if(languages.safeGetItem(position)?.checked == true){
            languages.safeGetItem(position)?.checked = false
        }
        // 否则,toast提示用户
        else {
            ToastUtils.showResToast(ResIds.maxLanguagesTip)
        }
        // 通知RecyclerView数据已更改
        notifyDataSetChanged()
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DualRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
