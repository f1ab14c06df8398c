/*
 * Lists system permission strings as rows. Each row shows the icon and title from PermissionConfig
 * and a granted or not-granted text, checked with the system each time the row is bound.
 */
package com.core.permission.moduleSetting

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionConfig
import com.core.permission.R

/**
 * One row per system permission: its icon and name (the permission itself when it has no name)
 * and whether the app holds it now.
 */
class SystemPermissionAdapter : RecyclerView.Adapter<SystemPermissionAdapter.Holder>() {

    /**
     * The adapter's own copy: setData fills it, so later changes to the caller's list show only
     * after setData runs again.
     */
    private val permissions = ArrayList<String>()

    fun setData(list: List<String>) {
        permissions.clear()
        permissions.addAll(list)
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_system_permission, parent, false))

    override fun getItemCount(): Int = permissions.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val permission = permissions[position]
        // Null when PermissionConfig has nothing for this permission; then the icon is left as it
        // was and the title is the raw permission string.
        val config = PermissionConfig.fromPermission(permission)
        val context = holder.itemView.context
        config?.icon?.let { holder.icon.setImageResource(it) }
        holder.title.text = config?.title ?: permission
        // Checked at bind time, so a change of grant shows only once the row is bound again.
        val granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        holder.state.setText(if (granted) R.string.module_permission_granted else R.string.module_permission_not_granted)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws when the holder is created if item_system_permission lacks any of these three
         * ids.
         */
        val icon: ImageView = view.findViewById(R.id.ivPermissionItemIcon)!!
        val title: TextView = view.findViewById(R.id.tvPermissionItemTitle)!!
        val state: TextView = view.findViewById(R.id.tvPermissionItemState)!!
    }
}
