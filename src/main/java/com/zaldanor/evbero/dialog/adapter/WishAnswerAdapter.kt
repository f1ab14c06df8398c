/*
 * Lists wish question-and-answer pairs, placing each answer's question in textView2 and its answer
 * in textView1. The holder keeps the binding created by onCreateViewHolder, so each bind reuses it
 * without looking views up again.
 */
package com.zaldanor.evbero.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.TitleBinding
import collection.safeGetItem
import com.zaldanor.evbero.data.bean.NorviTraWishInfoBean

class WishAnswerAdapter(
    private val answers: ArrayList<NorviTraWishInfoBean.WishAnswers>?
) : RecyclerView.Adapter<WishAnswerAdapter.WishViewHolder>() {
    inner class WishViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: WishViewHolder, position: Int) {
        holder.binding.apply {
            holder.binding.apply {
                // When the lookup gives no item, both texts are set to null and the row appears
                // empty.
                val item = answers.safeGetItem(position)
                textView2.setText(item?.question)
                textView1.setText(item?.answer)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishViewHolder {
        return WishViewHolder(
            TitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * A null answers list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return answers?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The ID is the item's hash code, so equal items share an ID, and an item the lookup gives
        // as null hashes to 0.
        return answers.safeGetItem(position).hashCode()?.toLong() ?: 0
    }
}
