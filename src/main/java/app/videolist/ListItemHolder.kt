/*
 * Base RecyclerView holder that carries a nullable reference to an adapter.
 */
package app.videolist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ListItemHolder(view: View): RecyclerView.ViewHolder(view) {
    var adapter: RecyclerView.Adapter<*>? = null
}
