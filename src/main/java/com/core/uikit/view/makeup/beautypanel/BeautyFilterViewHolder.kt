package com.core.uikit.view.makeup.beautypanel

import androidx.recyclerview.widget.RecyclerView
import binding.ItemBeautyFilterBinding

/**
 * Keeps the view binding so binds reach child views without repeated lookups.
 */
class BeautyFilterViewHolder(val binding: ItemBeautyFilterBinding) : RecyclerView.ViewHolder(binding.root)
