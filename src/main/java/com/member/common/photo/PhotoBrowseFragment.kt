/*
 * Shows a full-screen dialog that pages through a list of image URLs, starting at a chosen index,
 * and sends a screen-stay duration event when the dialog is paused. Its fields are filled by
 * Router.inject in onCreateView, which must run before initViews reads them. initViews wires a
 * PhotoPagerAdapter whose callbacks close the dialog on tap or hide the scaled preview once the
 * starting page has loaded. Timing starts in onResume and is recorded in onPause, so each visible
 * span is tracked as its own event.
 */
package com.member.common.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import analytics.TimedEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import com.member.common.databinding.PreviewPagerBinding
import app.image.ImageLoader
import app.media.FragmentBackHelper
import com.ixlazo.R
import app.util.JsonUtils
import router.Router
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.IdHelper
import com.core.uikit.containers.BaseDialogFragment
import app.session.UserManager
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * 查看大图页面
 */
class PhotoBrowseFragment : BaseDialogFragment() {

    /**
     * Image URLs to page through; when null the pager has no pages.
     */
    var imgUrl: ArrayList<String>? = null

    /**
     * Controls whether loadingLayout is shown, not the page counter.
     */
    var showTitle = false

    /**
     * Starting page index; null is treated as 0 everywhere.
     */
    var pos: Int? = null

    /**
     * Used only to pick the preview size; null or non-positive skips the preview.
     */
    var width: Int? = null

    var height: Int? = null

    /**
     * Only used to add user, member and relationship ids to the duration event.
     */
    var member: Member? = null

    /**
     * When set, it goes into the event as JSON under extra_info.
     */
    var momentId: Int? = null

    private var mBinding: PreviewPagerBinding? = null

    //统计相关
    private val internalDurationEvent = TimedEvent(
        "screen_stay_duration",
        "duration",
        TimeUnit.MILLISECONDS.toMillis(1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called here, before the dialog is created, to take effect.
        setOnlyAnimIn(true)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = PreviewPagerBinding.inflate(inflater)
        // Fills the public fields from route params, so it has to come before initViews.
        Router.inject(this)
        initViews()
        return mBinding?.root
    }

    private fun initViews() {
        if (showTitle) {
            mBinding?.loadingLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.loadingLayout?.visibility = View.GONE
        }
        val adapter = PhotoPagerAdapter(imgUrl) { type, position ->
            if (type == PhotoPagerAdapter.PHOTO_CLICK) {
                closeDialog()
            } else if (type == PhotoPagerAdapter.PHOTO_LOAD_SUCCESS) {
                // Neighbouring pages also load because of the offscreen limit, so only the
                // starting page's load hides the preview overlay.
                if (position == (pos ?: 0)) {
                    mBinding?.previewImage?.visibility = View.GONE
                    mBinding?.progressBar?.visibility = View.GONE
                }
            }
        }
        //先按宽度加载缩放后的预览图，当前页图片加载回调后再隐藏
        if (width != null && width!! > 0 && (imgUrl?.size ?: 0) > (pos ?: 0)) {
            var tempWidth: Int? = null;
            // Rounds the width up to a fixed bucket so similar widths request the same scaled URL,
            // e.g. 500 becomes 720 and 1200 becomes 1440; widths above 1440 are used as they are.
            if (width!! <= 240) {
                tempWidth = 240;
            } else if (width!! <= 480) {
                tempWidth = 480;
            } else if (width!! <= 720) {
                tempWidth = 720;
            } else if (width!! <= 1080) {
                tempWidth = 1080;
            } else if (width!! <= 1440) {
                tempWidth = 1440;
            } else {
                tempWidth = width
            }
            // Appends a resize query to the starting URL so that only a width-limited copy is
            // fetched.
            val url = "${imgUrl?.get(pos ?: 0)}?x-oss-process=image/resize,m_lfit,w_$tempWidth"
            mBinding?.previewImage?.visibility = View.VISIBLE
            mBinding?.progressBar?.visibility = View.VISIBLE

            ImageLoader.loadUrlAnimated(mBinding?.previewImage, url)

        }


        mBinding?.pager?.adapter = adapter
        mBinding?.pager?.offscreenPageLimit = 2
        // Jumps without animation so the starting page is shown directly.
        mBinding?.pager?.setCurrentItem(pos ?: 0, false)
        mBinding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setTitle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mBinding?.closeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                closeDialog()
            }
        })
        setTitle(pos ?: 0)
    }

    private fun closeDialog() {
        // Skips dismissal when the fragment is detached or not in an operational state;
        // dismissAllowingStateLoss also allows closing after state has been saved.
        if (!this.isAdded || !FragmentBackHelper.isOperationalState(this)) {
            return
        }
        this.dismissAllowingStateLoss()
    }

    private fun setTitle(position: Int) {
        // Shows a 1-based counter, e.g. position 0 of 5 images shows 1/5.
        val pos = position + 1
        val imageTotal = imgUrl?.size
        val pageText = mBinding?.pageText
        pageText?.text = String.format("%s/%s", pos, imageTotal)
    }

    private fun startDurationPoint() {
        internalDurationEvent.start()
    }

    private fun endDurationPoint() {
        // Events with an elapsed value below 100 are dropped.
        val timeElapsed = internalDurationEvent.recordElapsed().getElapsed()
        if (timeElapsed >= 100) {
            var seconds = 0.0
            try {
                // Treats the elapsed value as thousandths and truncates it to two decimals, e.g.
                // 1234 becomes 1.23.
                val bd = BigDecimal.valueOf(timeElapsed, 3).setScale(2, BigDecimal.ROUND_DOWN)
                seconds = bd.toDouble()
            } catch (error: Error) {
                error.message
            }
            internalDurationEvent.putString("duration", seconds.toString())
            internalDurationEvent.putString("\$title", getName())
            internalDurationEvent.putString("title_cn", getCnTitle())
            // Relationship id is derived from the viewed member's id and the signed-in user's id.
            member?.run {
                internalDurationEvent.putString("target_user_id", id)
                internalDurationEvent.putString("target_member_id", member_id)
                internalDurationEvent.putString(
                    "relationship_id",
                    IdHelper.instance.getRelationId(id, UserManager.instance.user.id)
                )
            }

            momentId?.run {
                val map = mutableMapOf<String, String>()
                map.put("moment_id", toString())
                internalDurationEvent.params.put("extra_info", JsonUtils.toJson(map))
            }

            // Nothing is sent if no SensorsTracker service is registered.
            BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(internalDurationEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        startDurationPoint()
    }

    override fun onPause() {
        super.onPause()
        endDurationPoint()
    }

    override fun getName() = "look_img_page"

    override fun getCnTitle() = "查看大图页面"


}
