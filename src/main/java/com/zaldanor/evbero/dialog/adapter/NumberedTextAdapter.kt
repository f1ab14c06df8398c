/*
 * Shows a list of strings as numbered rows, with each row's first text holding the string and its
 * second text holding the 1-based position. The nullable list drives both the row count and the
 * bind step.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.TwoTextBinding
import collection.safeGetItem
import app.resource.LayoutIds

class NumberedTextAdapter (

private val mContext: Context,
private var items: List<String>?
) : RecyclerView.Adapter<NumberedTextAdapter.TextViewHolder>() {
    /**
     * Replaced on every bind, so it only ever refers to the most recently bound row.
     */
    var binding: TwoTextBinding? = null
    inner class TextViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        binding = TwoTextBinding.bind(holder.itemView)
        /**
         * A missing item shows an empty text, while the number is still written from the position.
         */
        val item: String? = items?.safeGetItem(position)
        binding?.secondText?.setText("${position+1}")
        binding?.firstText?.setText(item?:"")

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            LayoutIds.layoutNumberedTextItem, parent, false
        )
        return TextViewHolder(view)
    }

    /**
     * A null list yields zero rows, so binding never runs.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
