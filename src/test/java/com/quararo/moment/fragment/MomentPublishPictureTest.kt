/*
 * Fakes a phone gallery with a content provider that serves one 4×3 PNG, opens the publish route,
 * checks that picture's tile in the embedded PictureSelectorFragment's grid and publishes. It then
 * reads the member's own moments from the backend and expects one picture of that size. The file
 * path lives in the companion object because Robolectric, not the test, creates the provider, and
 * its query reads that path.
 */
package com.quararo.moment.fragment

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlazo.R
import com.luck.picture.lib.PictureSelectorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import testing.BackendStandIn
import testing.BackendStandIn.idleUntil
import java.io.File
import java.time.Duration

/**
 * Publishing a picture: a picture checked in the publish screen's gallery is uploaded with the moment, and the backend
 * keeps it as the moment's picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain application: the job needs nothing App.onCreate starts
class MomentPublishPictureTest {

    /** The phone's gallery (MediaStore) holding one picture. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection and selection: every query returns the same single row, with
         * id 1, the picture's path and a PNG type.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE))
                .apply { addRow(arrayOf<Any>(1L, picture.path, "image/png")) }
        /**
         * The other operations change nothing: the gallery is read-only here.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * Set in setUp before the provider is built. A query before that throws, because lateinit
         * is unset.
         */
        lateinit var picture: File
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        picture = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png")
        // The 4×3 bitmap gives the width 4 and height 3 that the backend's picture entry must
        // report after upload.
        picture.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers the provider under the "media" authority, which MediaStore content URIs use,
        // so the picture selector's queries reach it.
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun aPictureCheckedInTheGalleryIsPublishedWithTheMoment() {
        val token = MomentTestKit.signIn("picture-poster")
        val (activity, containerId) = MomentTestKit.host()
        Router.navigate("/moment/publish")
        idleUntil { activity.supportFragmentManager.findFragmentById(containerId) is MomentPublishFragment }
        val screen = activity.supportFragmentManager.findFragmentById(containerId)!!
        // Advances the main looper 300 ms so the delayed gallery work runs before its fragments
        // are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the gallery sheet settles

        val gallery = screen.childFragmentManager.fragments.filterIsInstance<PictureSelectorFragment>().single()
        // Takes the selector root's second child as the grid. If the library's layout differs,
        // this cast fails.
        val grid = (gallery.requireView() as android.view.ViewGroup).getChildAt(1) as RecyclerView
        // One tile, matching the provider's single row.
        assertEquals(1, grid.adapter!!.itemCount)
        val tile = grid.adapter!!.createViewHolder(grid, 0)
        grid.adapter!!.bindViewHolder(tile, 0)
        tile.itemView.performClick()

        val publish = screen.requireView().requireViewById<TextView>(R.id.chatActionText)
        // The button is enabled with no text typed, only the checked picture.
        assertEquals(true, publish.isEnabled)
        publish.performClick()

        fun moments() = MomentTestKit.ownMoments(token)
        idleUntil { moments().length() > 0 }
        // The first item is the only moment this member posted.
        val pics = moments().getJSONObject(0).getJSONArray("moment_picture_list")
        assertEquals(1, pics.length())
        assertEquals(4, pics.getJSONObject(0).getInt("width"))
        assertEquals(3, pics.getJSONObject(0).getInt("height"))
    }
}
