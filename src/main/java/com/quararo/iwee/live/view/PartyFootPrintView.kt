/*
 * Shows a tappable strip that loads a friend footprint list for a scene, rolls one item view per
 * friend through a flipper, and opens a footprint dialog when tapped. Callers go through initView,
 * which stores the title pair, reports an exposure event, starts the fetch and installs the click
 * handler. The fetch callback then either fills the view or hides it. mTitle and mName are shared
 * by the analytics events, the dialog route and every item view built from the list.
 */
package com.quararo.iwee.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.analysis.BaseAnalysisSdk
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.quararo.iwee.live.live.databinding.LiveMarqueeBinding
import analytics.AnalyticsEvent
import norvitra.data.NorviTraRepository
import resources.LayoutIds
import resources.StringResIds
import router.Router
import app.analytics.SensorsTracker

class PartyFootPrintView : ConstraintLayout {
    var binding: LiveMarqueeBinding? = null
    private var mTitle: String? = null
    private var mName: String? = null
    /**
     * Time the last fetch started, in milliseconds. It is only checked for calls whose source is
     * 2.
     */
    private var lastUpdateTime = 0L
    private var isFlipping = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        val root = inflate(context, LayoutIds.partyFootPrintView, this)
        binding = LiveMarqueeBinding.bind(root)
    }

    private fun getPartyFootList(scene: String, fromSource: Int) {

        // The animation restarts on every call, including calls that the throttle below turns
        // away.
        startLiveEffect()
        // 来源为 2 时 30 秒内不重复拉取
        if (fromSource == 2) {
            // The window is inclusive. With the last fetch at 10000 ms, a call at 40000 ms
            // (difference 30000) still returns, while a call at 40001 ms fetches. The first call
            // always passes because lastUpdateTime starts at 0.
            if (System.currentTimeMillis() - lastUpdateTime <= 30 * 1000) {
                return
            }
        }
        // This is stamped before the request, so the 30 second window counts from the start of a
        // fetch whether or not that fetch succeeds.
        lastUpdateTime = System.currentTimeMillis()
        NorviTraRepository
            .loadFriendLiving(scene) { success, partyFootPrintList ->
                val size = partyFootPrintList?.friends?.size ?: 0
                // A missing or empty friends list gives a size of 0 and hides the view, the same
                // as a failed load.
                if (success && size > 0) {
                    visibility = View.VISIBLE
                    // The count comes from total_num, not from the number of friends received, and
                    // shows "0" when total_num is absent.
                    binding?.marqueeView?.text = AppContextHolder.getContext()
                        .getString(StringResIds.footPrintCount, partyFootPrintList?.total_num?.toString() ?: "0")
                    binding?.flipper?.setFlipInterval(3000)
                    binding?.flipper?.removeAllViews()     // 清除之前的子项
                    // Stopping before the rebuild means a list that shrinks to one friend stops
                    // rolling, because startFlipping below is skipped for a single item.
                    binding?.flipper?.stopFlipping()
                    partyFootPrintList?.friends?.forEach { footPrint ->
                        var flipperItem =
                            PartyFootPrintViewItem(context)
                        flipperItem.initView(footPrint, scene, mTitle, mName)
                        binding?.flipper?.addView(flipperItem)
                    }

                    // 只有一条数据时不跑马灯
                    if (size > 1) {
                        binding?.flipper?.startFlipping()
                    }
                    isFlipping = true
                } else {
                    isFlipping = false
                    visibility = View.GONE
                }
            }
    }

    private fun startLiveEffect() {
        binding?.svgaImage?.stopEffect()
        binding?.svgaImage?.let {
            it.setmLoops(-1)
            it.showEffect("svg_live_white.svga")
        }
    }

    fun initView(scene: String, title: String, cnName: String, fromSource: Int) {
        mTitle = title
        mName = cnName
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track(
            AnalyticsEvent("app_element_expose")
                .putString("\$title", mTitle)
                .putString("title_cn", mName)
                .putString("\$element_content", "friend_footage_list")
                .putString("element_content_cn", "好友脚印列表")
        )
        getPartyFootList(scene, fromSource)
        // Each initView call replaces the earlier click listener. The scene comes from this call,
        // while the title and name are read from the fields at tap time.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build("/party/FootPrintDialog")
                    .withParam("scene", scene)
                    .withParam("title", mTitle ?: "")
                    .withParam("name", mName ?: "")
                    .navigate()
                BaseAnalysisSdk.findService(SensorsTracker::class.java)
                    ?.track(
                        AnalyticsEvent("AppClickEvent")
                            .putString("\$title", mTitle)
                            .putString("title_cn", mName)
                            .putString("\$element_content", "friend_footage_list")
                            .putString("element_content_cn", "好友脚印列表")
                    )
            }
        })
    }

    companion object {
        const val TAG = "PartyFootPrintView"
    }
}
