/*
 * Shows a full-screen preview of a single image, a swipeable set of images, or a video. It is
 * configured through public fields that Router.inject fills before the view is built. onCreateView
 * injects the fields, inflates the binding and runs initView, which wires the pager and then calls
 * initImage, initImgList and initVideo in turn. Each of these reveals its own view only when its
 * input is non-empty. The close button pops the back stack, while tapping an image, a page or the
 * video calls close(). The lifecycle overrides also report to the Sensors tracking helpers.
 */
package com.core.uikit.component

import adapter.UiKitPagerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bm.library.PhotoView
import com.core.uikit.view.UiKitVideoView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.core.uikit.databinding.UiKitMediaPreviewBinding
import app.image.ImageLoader
import app.image.ImageScaleType
import router.Router
import service.ServiceLocator
import app.analytics.AnalyticsApi
import uikit.R
import app.res.getLog
import java.io.FileNotFoundException

class UiKitMediaPreviewFragment : androidx.fragment.app.Fragment() {

    private val TAG = UiKitMediaPreviewFragment::class.java.simpleName

    /**
     * Set from the "images" parameter; initImage replaces it with oldImageUrl whenever oldImageUrl
     * is non-empty.
     */
    var imageUrl: String? = null

    var oldImageUrl: String? = null

    /**
     * Pages loaded by URL; they are appended after any pages built from imageUriList, so both
     * lists share one pager.
     */
    var imgList: List<String> = ArrayList()

    var imageUriList: List<Uri>? = null

    /**
     * Index of the page to open, counted across every page added; setBottomMark applies it to the
     * pager and the indicator.
     */
    var position: Int = 0

    var videoPath: String? = null

    /**
     * When it equals 1, initVideo gives the video view fixed margins before playback starts.
     */
    var from: Int = 0

    var videoImageBgUrl: String? = null

    private var _binding: UiKitMediaPreviewBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var pagerAdapter: UiKitPagerAdapter? = null
    /**
     * Backing list of the pager adapter; each entry has a matching indicator child in layoutMark,
     * added by the same addImage call.
     */
    private var viewList = ArrayList<View>()
    /**
     * Index of the indicator that currently has the selected background, so onPageSelected can
     * turn it grey again.
     */
    private var oldPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before initView, because every init step reads the fields filled by this call.
        Router.inject(this);
        _binding = UiKitMediaPreviewBinding.inflate(inflater)
        initView()
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Clears currentTitle in the analytics data store, and only when AnalyticsApi is
        // registered.
        ServiceLocator.get(AnalyticsApi::class.java)?.updateDataStore {
            currentTitle = ""
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The adapter is attached before the init steps run, so pages added by addImage are picked up
     * through notifyDataSetChanged.
     */
    private fun initView() {
        viewList.clear()
        pagerAdapter = UiKitPagerAdapter(viewList)
        binding.viewPager.adapter = pagerAdapter
        binding.closeButton.setOnClickListener {
            fragmentManager?.popBackStack()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initImage()
        initImgList()
        initVideo()
    }

    private fun initVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoView.visibility = View.VISIBLE
            // The margins are applied before setUp, so the view is already laid out with them when
            // autoplay starts.
            if (from == 1) {
                setScreenRecordVideoPlayMargin()
            }
            binding.videoView.setUp(
                videoPath!!,
                videoImageBgUrl,
                UiKitVideoView.PlayMode.AUTO_PLAY
            )
            binding.videoView.setOnClickListener {
                close()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun initImgList() {
        // Each URI is decoded into a bitmap through the ContentResolver. A FileNotFoundException
        // skips that page and its indicator, so later indices shift down. A decode that returns
        // null still adds a blank page.
        if (!imageUriList.isNullOrEmpty()) {
            binding.pagerContainer.visibility = View.VISIBLE
            for (i in imageUriList!!.indices) {
                try {
                    imageUriList?.getOrNull(i)?.let { imageUri ->
                        val bitmap = context?.contentResolver?.openInputStream(
                            imageUri
                        )?.use { BitmapFactory.decodeStream(it) }
                        addImage("", bitmap)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            setBottomMark()
        }
        // If both lists are non-empty, the URL pages follow the URI pages, and setBottomMark runs
        // again over the combined set.
        if (imgList.isNotEmpty() && imgList.size > 0) {
            binding.pagerContainer.visibility = View.VISIBLE
            for (i in imgList.indices) {
                addImage(imgList[i], null)
            }
            setBottomMark();
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Gives the new page's indicator the selected background and the previous one the grey
            // background, then records the new index as oldPosition.
            override fun onPageSelected(position: Int) {
                binding.layoutMark.getChildAt(position)
                    .findViewById<TextView>(R.id.text_mark)!!
                    .setBackgroundResource(R.drawable.mark_bg)
                binding.layoutMark.getChildAt(oldPosition)
                    .findViewById<TextView>(R.id.text_mark)!!.setBackgroundResource(
                        R.drawable.mark_bg_grey
                    )
                oldPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 录屏视频播放时给视频控件设置边距
     */
    private fun setScreenRecordVideoPlayMargin() {
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // setMargins takes pixels, so this inset is 80 px on each side, whatever the screen
        // density.
        params.setMargins(80, 80, 80, 80)
        binding.videoView.layoutParams = params
        binding.videoView.requestLayout()
    }

    /**
     * 底部指示器
     */
    private fun setBottomMark() {
        // With no pages there are no indicators, so the pager and the marks are left untouched.
        if (binding.layoutMark.childCount <= 0) {
            return
        }
        // Example: with 3 pages and position 1, the pager opens on page 1, indicator 1 turns
        // selected, and the row stays visible because 3 > 1. With a single page, the row is set to
        // GONE.
        binding.viewPager.currentItem = position
        oldPosition = position
        if (binding.layoutMark.getChildAt(position) != null) {
            val selectChild = binding.layoutMark.getChildAt(position)
                .findViewById<TextView>(R.id.text_mark)!!
            selectChild.setBackgroundResource(R.drawable.mark_bg)
            pagerAdapter?.notifyDataSetChanged()
            binding.layoutMark.visibility =
                if (binding.layoutMark!!.childCount > 1) View.VISIBLE else View.GONE
            getLog().d(
                TAG,
                "setBottomMark: " + binding.layoutMark.childCount + "  viewpager " + binding.viewPager.childCount
            )
        }
    }

    private fun initImage() {

        // oldImageUrl comes from the "imgurl" parameter and takes priority over imageUrl.
        if (!TextUtils.isEmpty(oldImageUrl)) {
            imageUrl = oldImageUrl
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.imageView.visibility = View.VISIBLE
            ImageLoader.load(
                binding.imageView, imageUrl,
                R.drawable.loading_gif
            )
            binding.imageView.setOnClickListener {
                close()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun close() {
        getLog().e(
            TAG,
            "close :: rest fragments = ${fragmentManager?.fragments?.joinToString { it::class.java.canonicalName ?: "empty" }}"
        )
        // Delegates to the activity's back handling instead of popping this fragment's back stack
        // directly.
        activity?.onBackPressed()
    }

    private fun addImage(imageUrl: String?, bitmap: Bitmap?) {
        // Without a context, neither the page nor its indicator is added, so the two stay the same
        // length.
        val context = this.context ?: return

        val view = View.inflate(context, R.layout.vp_uikit_item, null)
        val imageView = view.findViewById<PhotoView>(R.id.img_photo)!!
        imageView.enable()
        // A non-empty URL wins over the bitmap. When the URL is empty and the bitmap is null, the
        // page stays blank but is still added.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(
                imageView, imageUrl,
                scaleType = ImageScaleType.FIT_CENTER
            )
        } else bitmap?.let {
            imageView.setImageBitmap(it)
        }
        viewList.add(view)
        pagerAdapter?.notifyDataSetChanged()
        imageView.setOnClickListener {
            close()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // One indicator is added per page, so layoutMark child indices line up with pager
        // positions.
        val mLayoutIndex = View.inflate(context, R.layout.indicator_item, null)
        binding.layoutMark.addView(mLayoutIndex)
    }


}
