package testing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import testing.BackendStandIn.idleUntil
import java.net.URL

/** What the server keeps for the member holding [token]: the data of its answer to GET [path]. */
fun serverData(path: String, token: String?): JSONObject {
    val c = URL(BackendStandIn.base + path).openConnection()
    c.setRequestProperty("Authorization", token)
    return JSONObject(c.getInputStream().bufferedReader().readText()).getJSONObject("data")
}

/** A list's only row as the list draws it, once its rows have arrived (fails when it has more than one). */
fun RecyclerView.onlyRow(): View {
    idleUntil { (adapter?.itemCount ?: 0) > 0 }
    assertEquals(1, adapter!!.itemCount)
    @Suppress("UNCHECKED_CAST")
    val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = rows.createViewHolder(this, rows.getItemViewType(0))
    rows.bindViewHolder(holder, 0)
    return holder.itemView
}
