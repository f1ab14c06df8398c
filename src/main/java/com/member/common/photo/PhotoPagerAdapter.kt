/*
 * Builds one zoomable photo page per URL for a ViewPager and reports taps and load completion back
 * through a single listener. The listener gets an event code (PHOTO_CLICK or PHOTO_LOAD_SUCCESS)
 * and the page position.
 */
package com.member.common.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.member.common.databinding.DragPhotoViewBinding
import app.image.ImageLoader

class PhotoPagerAdapter(private val imgUrls: ArrayList<String>?,
    private val listener: ((Int, Int) -> Unit)?) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // A null list gives zero pages.
        return imgUrls?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DragPhotoViewBinding.inflate(LayoutInflater.from(container.context))
        // A null entry still gives an empty page with no listeners.
        val imgUrl: String? = imgUrls?.get(position)
        imgUrl?.run {
            binding.photoView.enable()
            binding.photoView.setIsEnableRotate(false)
            binding.photoView.setOnTapListener { listener?.invoke(PHOTO_CLICK, position) }
            // The exit gesture is reported the same way as a tap, so both close the viewer.
            binding.photoView.setOnExitListener { view, x, y, w, h -> listener?.invoke(PHOTO_CLICK, position) }
            //图片加载回调
            ImageLoader.loadUrlWithCallback(binding.photoView, imgUrl) {
                // Fires with this page's position so the host can tell which page finished
                // loading.
                listener?.invoke(PHOTO_LOAD_SUCCESS, position)
            }
        }

        container.addView(binding.root, 0)
        // The root view is the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    companion object {
        private val TAG = PhotoPagerAdapter::class.java.simpleName

        const val PHOTO_CLICK = 1
        const val PHOTO_LOAD_SUCCESS = 2
    }
}
