/*
 * Plain holder that ItemsAdapter uses for its data-bound item rows.
 */
package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
