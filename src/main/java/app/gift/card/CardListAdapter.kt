/*
 * Binds a list of reward entries into StrokeTextBinding rows for a RecyclerView. Each entry is a
 * Triple. Its first element picks the icon and label, its second is shown as a count, and its
 * third is read only for the "gift" kind. After the content is set, the container's
 * ConstraintLayout params are adjusted from the list size and the row position. Lists of two or
 * four lean each row toward its neighbour, and lists of three get a computed width. The compact
 * flag widens the width offset and turns the label white.
 */
package app.gift.card

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.gift.Gift
import com.core.common.utils.AppContextHolder
import com.core.common.utils.SpannableUtils
import com.core.common.utils.ListUtils
import app.databinding.StrokeTextBinding
import app.util.ScreenUtils
import app.image.ImageLoader
import app.member.CardDrawables
import app.member.CardStrings
import app.util.dpToPx

/**
 * The adapter reads the caller's items list on every bind and on every getItemCount, so changes to
 * that list show only after the usual notify calls. Entries are Triples of kind, count and
 * payload.
 */
class CardListAdapter(val context: Context, val items: ArrayList<Triple<String, Int, Any>>, val compact: Boolean = false) :
    RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {


    inner class CardViewHolder(val binding: StrokeTextBinding) : RecyclerView.ViewHolder(binding.root)



    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val binding = holder.binding
        /**
         * A null item skips the icon and label update below, so a recycled row keeps whatever icon
         * and label it last showed.
         */
        val item = ListUtils.getItemOrNull(items, position)

        // Update icon and label
        item?.first?.let { first ->
            when (first) {
                "gift" -> {
                    // The payload must be a Gift or null for this kind, because any other type
                    // makes this cast throw.
                    val payload = item.third as Gift?
                    payload?.icon_url.let { ImageLoader.loadImageUrl(binding.icon, it) }
                    binding.label.text = payload?.name.toString()
                }
                "diamond" -> {
                    binding.icon.setImageResource(SpannableUtils.degreesToOrientation(270))
                    binding.label.text = AppContextHolder.getContext().getString(CardStrings.DIAMOND)
                }
                "match_card" -> {
                    binding.icon.setImageResource(CardDrawables.MATCH_CARD)
                    binding.label.text = AppContextHolder.getContext().getString(CardStrings.MATCH_CARD)
                }
                "chat_card" -> {
                    binding.icon.setImageResource(CardDrawables.CHAT_CARD)
                    binding.label.text = AppContextHolder.getContext().getString(CardStrings.CHAT_CARD)
                }
                "video_card" -> {
                    binding.icon.setImageResource(SpannableUtils.degreesToAltOrientation(270))
                    binding.label.text = AppContextHolder.getContext().getString(CardStrings.VIDEO_CARD)
                }
            }
        }
        /**
         * The count is prefixed with "x", so a second value of 3 shows as "x3".
         */
        binding.strokeText.text = "x${item?.second}"

        /**
         * Only sizes 2, 3 and 4 change the layout params, and any other size leaves them as
         * inflated or last bound.
         */
        when (items.size) {
            4, 2 -> {
                when (position) {
                    // With four items, positions 0 and 2 get bias 1 and a 10dp end margin, while
                    // positions 1 and 3 get bias 0 and a 10dp start margin. Each pair therefore
                    // meets in the middle with a 20dp gap.
                    0, 2 -> {
                        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 1F
                        params.marginEnd = 10.dpToPx()
                    }
                    else -> {
                        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0F
                        params.marginStart = 10.dpToPx()
                    }
                }
            }
            3 -> {
                val offset = if(compact) 90 else 60
                // The row width is a third of the screen width after subtracting 60dp, or 90dp
                // when compact.
                val width = (ScreenUtils.getScreenWidth(AppContextHolder.getContext()) - offset.dpToPx())/3
                binding.container.layoutParams?.width = width
                // The width finally kept is 10dp narrower. For example, on a 1080px screen at 3px
                // per dp, (1080 - 180) / 3 - 30 gives 270px, or 240px when compact.
                binding.container.layoutParams?.width = width - 10.dpToPx()
                when (position) {
                    0 -> {
                        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 1F
                    }
                    // Position 1 keeps its existing bias. Only the outer two cells lean toward the
                    // centre one.
                    2 -> {
                        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
                        params.horizontalBias = 0F
                    }
                    else -> Unit
                }
            }
        }

        /**
         * The colour is set only when compact and is never set back for non-compact lists.
         */
        if(compact) {
            binding.label.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = StrokeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
