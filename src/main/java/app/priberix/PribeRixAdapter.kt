/*
 * Shows a list of PribeRixBean items as icon, description and "x"-prefixed count rows in a
 * RecyclerView. Views are inflated from ItemSignBinding. Binding reads the bean at the position
 * and, for lists of exactly two or four items, shifts each row's horizontal bias and margins so
 * that neighbouring items lean toward each other.
 */
package app.priberix

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quararo.common.databinding.ItemSignBinding
import image.loadUrl
import app.util.dpToPx
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.utils.ListUtils

class PribeRixAdapter(
    val context: Context,
    private val list: ArrayList<PribeRixBean>
) : RecyclerView.Adapter<PribeRixAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSignBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A position outside the list yields null rather than throwing.
        val bean = ListUtils.getOrNull(list, position)
        holder.binding.imageIcon.loadUrl(bean?.static_url)
        holder.binding.textSubtitle.text = bean?.desc_content.toString()
        // A sku_count of 3 shows as x3.
        holder.binding.textTitle.text = "x${bean?.sku_count}"

        // For two or four items, positions 0 and 2 lean to the end side with a 10 dp end margin,
        // and positions 1 and 3 lean to the start side with a 10 dp start margin. Other list sizes
        // leave the layout params as they are.
        if (list.size == 2 || list.size == 4) {
            if (position == 0 || position == 2) {
                val layout = holder.binding.layoutRoot.layoutParams as ConstraintLayout.LayoutParams
                layout.horizontalBias = 1f
                layout.marginEnd = dpToPx(10)
                layout.marginStart = 0
            } else {
                val layout = holder.binding.layoutRoot.layoutParams as ConstraintLayout.LayoutParams
                layout.horizontalBias = 0f
                layout.marginStart = dpToPx(10)
                layout.marginEnd = 0
            }
        }
    }
}
