/*
 * Holds the inflated item binding so onBindViewHolder can reach its views.
 */
package app.blocklist

import androidx.recyclerview.widget.RecyclerView
import com.member.databinding.ImageTextItemBinding

class BlockMemberViewHolder(val binding: ImageTextItemBinding) :
    RecyclerView.ViewHolder(binding.root)
