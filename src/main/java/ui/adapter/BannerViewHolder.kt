package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one banner page: just its inflated view, which the adapters bind.
 */
class BannerViewHolder(@JvmField val view: View) : RecyclerView.ViewHolder(view)
