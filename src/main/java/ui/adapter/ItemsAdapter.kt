/*
 * RecyclerView adapter that binds an ObservableArrayList through data binding, with an optional
 * header row. While attached to a RecyclerView, ItemsObserver listens to the list and turns each
 * change into the matching notify call. When headerLayoutId is set, position 0 is the header and
 * every list index is shifted by one. Subclasses supply the layout and bind each item.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ItemsAdapter<M, B : ViewDataBinding>(var context: Context,
                                     var list:ObservableArrayList<M>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Uses -1 so the header type can never equal itemViewType, which stays 0.
     */
    private val headerViewType = -1
    var headerLayoutId: Int? = null
    /**
     * Private and never reassigned, so getLayoutRes always receives 0 for item rows.
     */
    private var itemViewType: Int = 0
    var bindCallback: ((Int, Any?) -> Unit)? = null
    var clickListener: View.OnClickListener? = null
    /**
     * Passed to the header holder's bind on each bind.
     */
    var placeholder:String = ""
    var itemsObserver = ItemsObserver()
    /** The adapter's items (the list it observes). */
    val items: ObservableArrayList<M> get() = list
    
    /**
     * This only swaps the reference and sends no notification. While attached, the observer is
     * moved from the old list to newItems.
     */
    fun setItems(newItems: ObservableArrayList<M>) {
        // The identity check means a change forwarded from the observed list itself leaves the
        // registration as it is.
        if (attached && newItems !== list) {
            list.removeOnListChangedCallback(itemsObserver)
            newItems.addOnListChangedCallback(itemsObserver)
        }
        list = newItems
    }
    
    /**
     * Tracks whether the observer is registered, so setItems knows whether to move it to the new
     * list.
     */
    private var attached = false
    
    fun replaceItems(newItems: ObservableArrayList<M>) {
        setItems(newItems)
        notifyDataSetChanged()
    }
    
    fun resetItems(newItems: ObservableArrayList<M>) {
        setItems(newItems)
        notifyDataSetChanged()
    }
    
    /**
     * List positions are shifted past the header: with a header, a change at list index 2 is
     * notified at adapter position 3.
     */
    fun replaceRange(newItems: ObservableArrayList<M>, position: Int, count: Int) {
        setItems(newItems)
        notifyItemRangeChanged(if (headerLayoutId != null) position + 1 else position, count)
    }
    
    fun insertRange(newItems: ObservableArrayList<M>, position: Int, count: Int) {
        setItems(newItems)
        notifyItemRangeInserted(if (headerLayoutId != null) position + 1 else position, count)
    }
    
    fun removeRange(newItems: ObservableArrayList<M>, position: Int, count: Int) {
        setItems(newItems)
        notifyItemRangeRemoved(if (headerLayoutId != null) position + 1 else position, count)
    }
    
    /**
     * Registering here means list changes only drive notifications while the adapter is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        list.addOnListChangedCallback(itemsObserver)
        attached = true
    }
    
    /**
     * Content rows map adapter position to list index, but onBindItem receives the adapter
     * position. With a header, position 3 binds list[2] and passes 3. A row without a binding, or
     * one past the end of the list, is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        
        if (holder is ContentViewHolder) {
            val index = if (headerLayoutId != null) position - 1 else position
            if (binding != null && list.size > 0 && index < list.size) {
                this.onBindItem(binding, list[index], position,false)
            }
        } else if (holder is BaseViewHolder) {
            holder.bind(placeholder)
            holder.setClickCallback(bindCallback)
            holder.bindClick(clickListener)
        }
    }
    
    /**
     * A header holder is created only when headerLayoutId is set; every other type inflates a
     * data-bound layout from getLayoutRes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (this.headerLayoutId != null &&
            viewType == headerViewType
        ) {
            return BaseViewHolder.create(this.context, parent, headerLayoutId!!)
        }
        
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<B>(inflater, getLayoutRes(viewType), parent, false)
        
        return ContentViewHolder(binding.root)
    }
    
    /**
     * Removes the observer so the list no longer holds this adapter through its callback.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.list.removeOnListChangedCallback(itemsObserver)
        attached = false
    }
    
    /**
     * The header adds one row, e.g. 5 items give 6.
     */
    override fun getItemCount(): Int {
        return if (this.headerLayoutId != null) {
            list.size + 1
        } else {
            list.size
        }
    }
    
    override fun getItemViewType(position: Int): Int {
        return if (this.headerLayoutId != null) {
            if (position == 0) headerViewType else this.itemViewType
        } else {
            this.itemViewType
        }
    }
    
    abstract fun getLayoutRes(viewType: Int): Int
    
    abstract fun onBindItem(binding:B,item: M, position: Int,rebind:Boolean = false)
    
     /**
      * Forwards each list event, with the sender list, to the adapter's update methods.
      */
     inner class ItemsObserver : ObservableList.OnListChangedCallback<ObservableArrayList<M>>() {
         override fun onChanged(newItems: ObservableArrayList<M>) {
             replaceItems(newItems)
         }
         override fun onItemRangeChanged(newItems: ObservableArrayList<M>, position: Int, count: Int) {
             replaceRange(newItems, position, count)
         }
         override fun onItemRangeInserted(newItems: ObservableArrayList<M>, position: Int, count: Int) {
             insertRange(newItems, position, count)
         }
         
         // Moves are not mapped to a move notification; the whole data set is refreshed instead.
         override fun onItemRangeMoved(
             newItems: ObservableArrayList<M>,
             fromPosition: Int,
             toPosition: Int,
             itemCount: Int
         ) {
             resetItems(newItems)
         }
         
         override fun onItemRangeRemoved(sender: ObservableArrayList<M>, position: Int, count: Int) {
             removeRange(sender, position, count)
         }
    }
}
