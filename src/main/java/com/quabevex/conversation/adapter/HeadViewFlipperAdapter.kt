/*
 * Supplies image views for a list of image URLs to an AdapterView and reuses recycled views
 * through a holder kept in the view's tag. Each image loads with corner radius 0 when the current
 * user reports isSVip and with 20 for everyone else.
 */
package com.quabevex.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import msg.msg_api.databinding.ImageOnlyBinding
import app.image.ImageLoader
import collection.safeGetItem
import app.session.UserManager

class HeadViewFlipperAdapter(
    val context: Context,
    val list: List<String>
) : BaseAdapter() {

    companion object {
        const val TAG = "HeadViewFlipperAdapter"
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Item ids are positions, so they do not stay with an image when the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: ImageOnlyBinding
        val viewHolder: ViewHolder
        // A new view stores its holder in root.tag so that a later convertView can be cast back to
        // it in the else branch.
        if (convertView == null) {
            binding = ImageOnlyBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = ViewHolder(binding)
            binding.root.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            binding = viewHolder.binding
        }
        ImageLoader.loadImageUrl(
            viewHolder.binding.image, list.safeGetItem(position),
            cornerRadius = if (UserManager.getInstance().getUser().isSVip()) 0 else 20,
        )

        return binding.root
    }

    private class ViewHolder(val binding: ImageOnlyBinding)

}
