/*
 * Shows blocked members in a RecyclerView: each row is inflated from ImageTextItemBinding and
 * filled with the member's nickname and avatar, and its description view reports clicks through
 * clickCallback. The adapter keeps a reference to the list it was given, not a copy, so any change
 * to that list needs a notify call before the rows match it.
 */
package app.blocklist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.member.databinding.ImageTextItemBinding
import app.ids.DefaultImages
import app.image.ImageLoader
import collection.safeGetItem
import com.core.common.bean.member.BlockMember

class BlockMemberAdapter(
    private val members: ArrayList<BlockMember>,
    var clickCallback: (Int, BlockMember) -> Unit,
) : RecyclerView.Adapter<BlockMemberViewHolder>() {

    var context: Context? = null

    fun initContext(parent: ViewGroup) {
        if (context == null) {
            context = parent.context
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockMemberViewHolder {
        initContext(parent)

        val viewBinding =
            ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BlockMemberViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: BlockMemberViewHolder, position: Int) {
        // A position with no item returns early, so a recycled row keeps the content it was last
        // bound with.
        val item = members.safeGetItem(position) ?: return
        val nickname = item.nickname
        holder.binding.nameText.text = nickname.orEmpty()
        ImageLoader.loadUrlAnimated(
            holder.binding.avatarImage,
            item.avatar_url, DefaultImages.avatarPlaceholder, true
        )
        holder.binding.descriptionText.setOnClickListener {
            // Sends the position from bind time together with the item, so a receiver can also
            // find the row again by the member itself.
            clickCallback.invoke(position, item)
        }
    }
}
