/*
 * Shows one editable row per Parameters entry, with the key as the input's hint and the value as
 * its starting text. Each bound EditText is kept in an insertion-ordered map under its entry's
 * key, so a caller can look up a row's input by key and read what the user typed. setParameters
 * only stores the list, so rows reflect it only once the adapter is bound or refreshed.
 */
package com.zaldanor.business.pay.api.ui.payDialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import collection.safeGetItem
import app.ui.binding.SearchBarBinding
import app.ui.res.LayoutIds
import com.core.pay.billing.bean.Parameters

class ParameterInfoAdapter(private val context: Context) : RecyclerView.Adapter<ParameterInfoAdapter.ParameterViewHolder>() {

    /**
     * Reassigned on every bind, so it refers only to the row bound most recently.
     */
    private var binding: SearchBarBinding? = null
    private var parameters: List<Parameters>? = null
    /**
     * Keyed by the entry's key, which may be null; a second entry with the same key replaces the
     * earlier EditText.
     */
    private val editTexts: MutableMap<String?, EditText?> =
        LinkedHashMap()

    /**
     * Returns null for a key whose row has not been bound yet.
     */
    fun getEditText(str: String?): EditText? {
        return editTexts.get(str)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        binding = SearchBarBinding.bind(holder.itemView)
        val parameters = this.parameters?.safeGetItem(position)
        // The elvis applies before the comparison, so a missing item or a null or empty key clears
        // the hint rather than leaving a recycled row's old one.
        if (parameters?.key?.length ?: 0 > 0) {
            binding?.inputField?.hint = parameters?.key
        } else {
            binding?.inputField?.hint = ""
        }
        if (parameters?.value?.length ?: 0 > 0) {
            binding?.inputField?.setText(parameters?.value)
        } else {
            binding?.inputField?.setText("")
        }
        // Rebinding a row under the same key overwrites its entry in the map.
        editTexts.put(parameters?.key, binding?.inputField)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        return ParameterViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutIds.parameterItem, parent, false)
        )
    }

    fun setParameters(list: List<Parameters>?) {
        parameters = list
    }

    override fun getItemCount(): Int {
        return parameters?.size ?: 0
    }

    inner class ParameterViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
