package com.member.ui.baseinfo

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 功能:viewbinding自定义VH,配合adapter封装
 */
class BindingViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(
    binding.root
)
