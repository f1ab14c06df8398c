// Stand-in for the picture selector fork's embedded gallery (PictureSelectorFragment, in no served v2 PictureSelector): a grid of the device's
// pictures (and videos when the gallery is opened for all media) read from MediaStore; tapping a tile checks or unchecks it.
package com.luck.picture.lib

import android.content.ContentUris
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * The view is built in code: a title bar, with a close button when the arguments ask for one, over
 * a grid whose column count comes from the shared PictureSelectionConfig (at least one).
 * MediaStore is queried, newest first, while the view is created. Picks are matched by path, and a
 * tap past maxSelectNum is ignored. Every change sends the whole selection with the replace flag
 * set, typed by the first pick's MIME type. Tiles show each pick's 1-based order, so the second
 * pick reads 2. The title's alpha runs from 0.5 at slide offset 0 to 1.0 at offset 1.
 */
class PictureSelectorFragment : Fragment() {

    internal var callback: ((Intent?, Boolean, Boolean) -> Unit)? = null
    private val config = PictureSelectionConfig.getInstance()
    private val media = ArrayList<LocalMedia>()
    private val selected = ArrayList<LocalMedia>()
    private var titleBar: View? = null
    private val grid = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = media.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tile = FrameLayout(parent.context)
            val size = parent.resources.displayMetrics.widthPixels / config.imageSpanCount.coerceAtLeast(1)
            tile.layoutParams = RecyclerView.LayoutParams(size, size)
            tile.addView(ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP })
            tile.addView(TextView(parent.context).apply { setTextColor(Color.WHITE); setBackgroundColor(0x80000000.toInt()) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
            return object : RecyclerView.ViewHolder(tile) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = media[position]
            val tile = holder.itemView as FrameLayout
            Glide.with(tile).load(item.path).into(tile.getChildAt(0) as ImageView)
            val order = selected.indexOfFirst { it.path == item.path }
            (tile.getChildAt(1) as TextView).text = if (order >= 0) " ${order + 1} " else ""
            tile.setOnClickListener { toggle(item) }
            tile.contentDescription = item.path?.substringAfterLast('/') // its file's name, as a gallery names it to a reader
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val title = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL; setPadding(24, 16, 24, 16) }
        title.addView(TextView(context).apply { text = "Camera Roll"; setTextColor(Color.BLACK) },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (arguments?.getBoolean("show_title_close_button") == true) {
            title.addView(TextView(context).apply { text = "✕"; setTextColor(Color.BLACK); setOnClickListener { report(true) } })
        }
        titleBar = title
        root.addView(title)
        root.addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, config.imageSpanCount.coerceAtLeast(1))
            adapter = grid
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        loadMedia()
        return root
    }

    private fun loadMedia() {
        val withVideo = config.chooseMode != PictureConfig.TYPE_IMAGE
        val types = if (withVideo) "(${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE},${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
            else "(${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE})"
        val uri = MediaStore.Files.getContentUri("external")
        val columns = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)
        requireContext().contentResolver.query(uri, columns, "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN $types",
            null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")?.use { c ->
            while (c.moveToNext()) {
                media.add(LocalMedia().apply {
                    id = c.getLong(0)
                    path = c.getString(1) ?: ContentUris.withAppendedId(uri, c.getLong(0)).toString()
                    mimeType = c.getString(2)
                })
            }
        }
        grid.notifyDataSetChanged()
    }

    private fun toggle(item: LocalMedia) {
        val at = selected.indexOfFirst { it.path == item.path }
        if (at >= 0) selected.removeAt(at) else if (selected.size < config.maxSelectNum) selected.add(item) else return
        grid.notifyDataSetChanged()
        report(false)
    }

    /** Hands the whole selection to the host ([closed]: the user closed the gallery). */
    private fun report(closed: Boolean) {
        val intent = Intent().putParcelableArrayListExtra("extra_result_media", ArrayList(selected))
        selected.firstOrNull()?.mimeType?.let { intent.type = it }
        callback?.invoke(intent, true, closed)
    }

    /** Checks exactly the host's selection (after the host removed a picture, or restored a draft). */
    fun setBindSelectImages(images: List<LocalMedia>) {
        selected.clear()
        selected.addAll(images)
        grid.notifyDataSetChanged()
    }

    /** The title bar fades in as the sheet is pulled up (when the host asked for the slide animation). */
    fun notifyTitleAnimWithSlide(slideOffset: Float, animate: Boolean) {
        if (arguments?.getBoolean("show_title_slide_anim") == true) titleBar?.alpha = 0.5f + slideOffset / 2
    }
}
