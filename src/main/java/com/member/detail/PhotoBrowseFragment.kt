/*
 * Shows a full-screen pager of photos, opened at a chosen index, and closes when a photo or the
 * back button is tapped. The fields imgUrl and pos are read in initViews, so Router.inject runs
 * before initViews in onCreateView. The binding is created in onCreateView, and every view access
 * goes through the nullable mBinding.
 */
package com.member.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.uikit.containers.BaseFragment
import com.member.databinding.FragmentPhotoBrowseBinding
import guard.FragmentGuard
import com.member.common.photo.PhotoPagerAdapter
import router.Router

class PhotoBrowseFragment : BaseFragment(true) {

    private var mBinding: FragmentPhotoBrowseBinding? = null

    var imgUrl: ArrayList<String>? = null

    var pos: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatus(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentPhotoBrowseBinding.inflate(inflater)
        Router.inject(this)
        initViews()
        return mBinding?.root
    }

    private fun initViews() {
        // Only PHOTO_CLICK events close the fragment, and other event types from the adapter are
        // ignored.
        val adapter = PhotoPagerAdapter(imgUrl) { type, _ ->
            if (type == PhotoPagerAdapter.PHOTO_CLICK) FragmentGuard.close(this)
        }
        mBinding?.viewPager?.adapter = adapter
        // A missing pos opens the first photo, and false jumps there without a scroll animation.
        mBinding?.viewPager?.setCurrentItem(pos ?:0, false)
        mBinding?.btnBack?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                FragmentGuard.close(this@PhotoBrowseFragment)
            }
        })
    }
}
