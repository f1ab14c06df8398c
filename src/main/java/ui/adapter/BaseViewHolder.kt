/*
 * Generic RecyclerView holder that subclasses extend through the open bind hooks. It stores a
 * click callback that the adapter sets. ItemsAdapter creates it through the factory for its header
 * row and then calls bind, setClickCallback and bindClick on every bind.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    var callback: ((Int, Any?) -> Unit)? = null
    
    open fun bind(type:String){}
    
    
    fun setClickCallback(callback: ((Int, Any?) -> Unit)?) {
        this.callback = callback
    }
    
    open fun bindClick(listener: View.OnClickListener?){}
    
    companion object ViewHolderFactory {
    
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
         */
        fun create(cxt: Context, parent: ViewGroup, layoutId: Int): BaseViewHolder {
            val view = LayoutInflater.from(cxt).inflate(layoutId, parent, false)
            return BaseViewHolder(view)
        }
    }
}
