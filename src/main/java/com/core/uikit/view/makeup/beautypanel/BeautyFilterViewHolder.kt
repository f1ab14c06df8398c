/*
 * Keeps the inflated item binding so the adapter can set each row's image and label directly.
 */
package com.core.uikit.view.makeup.beautypanel

import androidx.recyclerview.widget.RecyclerView
import com.core.uikit.databinding.ItemBeautyFilterBinding

class BeautyFilterViewHolder(val binding: ItemBeautyFilterBinding) : RecyclerView.ViewHolder(binding.root)
