package app.blocklist

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ImageTextItemBinding

/**
 * Holds the inflated binding so binds skip view lookups.
 */
class BlockMemberViewHolder(val binding: ImageTextItemBinding) :
    RecyclerView.ViewHolder(binding.root)
