/*
 * Shows each LabelData as a radio button with its label text and checked flag; a click flips that
 * item's flag inside the caller's list and redraws every row.
 */
package com.member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.LabelData
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.DualRadioButtonBinding
import collection.safeGetItem

class EditLabelAdapter(datas: List<LabelData>) : RecyclerView.Adapter<EditLabelAdapter.LabelViewHolder>() {

    private val labels = datas
    private val TAG = this::class.java.simpleName
  override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
      val binding = DualRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // The index is captured once per bind and reused by the click listener; an index with no
        // item binds a null label and an unchecked button.
        val currentIndex = holder.bindingAdapterPosition;

        val labels = labels.safeGetItem(currentIndex);
        holder.binding.radioButtonSecond.text = labels?.label
        holder.binding.radioButtonSecond.isChecked = labels?.checked ?: false;

        holder.binding.radioButtonSecond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                toggleChecked(currentIndex)
            }
        })
    }

    /**
     * Flips the checked flag of the item at position and does nothing to the list when there is no
     * item there. It then rebinds all rows, and no other label's flag is changed here.
     */
    fun toggleChecked(position: Int){
        labels.forEach { if (it.checked) return@forEach }

        labels.safeGetItem(position)?.let {
            it.checked = !(labels.safeGetItem(position)?.checked?:false)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount()= labels.size


    inner class LabelViewHolder(val binding: DualRadioButtonBinding):
        RecyclerView.ViewHolder(binding.root)

}
