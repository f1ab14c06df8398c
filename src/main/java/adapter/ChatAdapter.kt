package adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.ChatMessage

/**
 * The videos page's chat list: one text row per message, the other side's on the left and one's
 * own on the right. addItem appends a message to the shared list and shows it.
 */
class ChatAdapter(private val context: Context?, private val items: MutableList<ChatMessage>) :
    RecyclerView.Adapter<ChatAdapter.MessageHolder>() {

    class MessageHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val textView = TextView(context ?: parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // a margin from the screen's edges (one's own text sat flush on the right edge, its last letter cut)
        val pad = (12 * textView.resources.displayMetrics.density).toInt()
        textView.setPadding(pad, pad / 3, pad, pad / 3)
        return MessageHolder(textView)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = items[position]
        holder.textView.text = message.text
        holder.textView.gravity = if (message.incoming) Gravity.START else Gravity.END
    }

    override fun getItemCount(): Int = items.size

    fun addItem(message: ChatMessage) {
        items.add(message)
        notifyItemInserted(items.size - 1)
    }
}
