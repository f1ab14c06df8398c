/*
 * An animated background: a full-size RecyclerView shows a GalleryAdapter built from one drawable,
 * and a GalleryScroller smooth-scrolls it toward a far-off position. Playback follows a
 * LifecycleOwner given to bind, so resume plays and pause pauses. setGalleryBackground swaps the
 * adapter and restarts playback only when the bound lifecycle is resumed. Before bind there is no
 * lifecycle, so nothing starts on its own and play must be called directly.
 */
package com.quararo.login.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararo.login.common.R
import gallery.GalleryAdapter
import gallery.GalleryScroller
import app.log.LoggerProvider

class GalleryBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val TAG = GalleryBackgroundView::class.java.simpleName
    private val mRecyclerView: RecyclerView = RecyclerView(context)
    private val mLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private val mScroller: GalleryScroller = GalleryScroller(context)
    private var mDrawableRes: Drawable? = null
    /**
     * The lifecycle of the most recent bind. setGalleryBackground reads it to decide whether to
     * restart playback.
     */
    private var mLifecycle: Lifecycle? = null

    init {
        mRecyclerView.layoutManager = mLayoutManager
        addView(mRecyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GalleryBackgroundView)
        val resId = typedArray.getDrawable(R.styleable.GalleryBackgroundView_gallery_background)
        // A drawable set in XML wins. Otherwise the default gradient is used, and the call sets
        // the first adapter.
        setGalleryBackground(resId ?: ContextCompat.getDrawable(context, R.drawable.login_common_gradient_bg))
        typedArray.recycle()
    }

    fun bind(owner: LifecycleOwner) {
        LoggerProvider.getLogger().i(TAG, "bind ::")
        // Detaches from any earlier owner, so only the latest owner drives play and pause.
        if (mLifecycle != null) {
            mLifecycle?.removeObserver(this)
        }
        mLifecycle = owner.lifecycle
        // An owner that is already resumed starts playback at once.
        if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            play()
        }
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        play()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pause()
    }

    // The gallery is only a background; its children never receive touches
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    fun play() {
        if (mRecyclerView.getAdapter() == null) {
            LoggerProvider.getLogger().w(
                TAG,
                "play :: recycler not initialized yet, play call setResource() first"
            )
            return
        }
        // The target is 2147483646, so the scroll runs on for as long as the list allows. It is
        // set before the isRunning check, so a running scroller also gets the refreshed target.
        mScroller.targetPosition = Int.MAX_VALUE - 1
        // Keeps a second smooth scroll from starting while one is in progress.
        if (mScroller.isRunning) {
            LoggerProvider.getLogger().w(TAG, "play :: already scrolling")
            return
        }
        mLayoutManager.startSmoothScroll(mScroller)
        LoggerProvider.getLogger().i(TAG, "play :: start")
    }

    fun pause() {
        LoggerProvider.getLogger().i(TAG, "pause :: paused")
        // Stops scrolling through the scroller. A later play starts it again with
        // startSmoothScroll once isRunning is false.
        mScroller.pauseScroll()
    }

    fun setGalleryBackground(resId: Int) {
        setGalleryBackground(ContextCompat.getDrawable(context, resId))
    }

    fun setGalleryBackground(drawable: Drawable?) {
        this.mDrawableRes = drawable
        // Each call builds a new adapter, which replaces the previous one.
        mRecyclerView.adapter = GalleryAdapter(drawable)
        // Before bind, mLifecycle is null, so this check fails, including for the call made from
        // init.
        if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            play()
        }
    }
}
