package com.quararo.swipe.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsEvent
import app.analysis.BaseAnalysisSdk
import app.analytics.EventTracker
import app.analytics.SensorsTracker
import appstate.AppStateManager
import app.member.MemberCommonModule
import collection.safeGetItem
import router.Router
import com.quararo.swipe.databinding.SwipeCardsBinding
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.swipe.bean.VideoPic
import com.quararo.swipe.viewholder.VideoViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import taskqueue.MainThread

/**
 * One swipe card per member. Pages for a card are built fresh on each bind, and only the card at
 * position 0 gets thumbnails and autoplay.
 */
class FemaleAdapter(
    private val pageTitle: String?,
    private val pageTitleCn: String?,
    private val members: MutableList<Member>
) : RecyclerView.Adapter<FemaleAdapter.BindingViewHolder>() {
    inner class BindingViewHolder(val binding: SwipeCardsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(SwipeCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.binding
        val member = members.safeGetItem(position)

        binding.vp2Player.visibility = View.VISIBLE
        // Pages are at most one video then pictures, capped at four in total. With no video and no
        // pictures, a single avatar page is added so the pager is never empty.
        val list = ArrayList<VideoPic>().also { array ->
            val hasVideoSize = member?.upload_video?.size ?: 0
            // While a live session is active the video page is left out, so the list starts with
            // pictures.
            if (hasVideoSize > 0 && !AppStateManager.isInLive()) {
                var video = VideoPic()
                video.video = member?.upload_video.safeGetItem(0)
                video.isChecked = true
                video.type = 1
                array.add(video)
            }
            member?.album?.pictures?.forEachIndexed { _, picture ->
                val pic = VideoPic()
                pic.picture = picture
                // Only the first page added is checked. If a video was added, it already holds the
                // check.
                pic.isChecked = array.size == 0
                pic.type = 2
                // With a video present this keeps three pictures. Without one it keeps four,
                // matching the PicBarAdapter cap.
                if (array.size < 4) {
                    array.add(pic)
                }
            }
            if (array.size == 0) {
                val avatarPic = VideoPic()
                avatarPic.avatar = member?.avatar
                avatarPic.isChecked = array.size == 0
                avatarPic.type = 2
                array.add(avatarPic)
            }
        }
        var adapter: PicBarAdapter? = null
        // Thumbnails appear only when there is more than one page. The span count equals the page
        // count, so each thumbnail sits in one row.
        if (list.size > 1 && position == 0) {
            adapter = PicBarAdapter(list)
            binding.cardRecycler.layoutManager = GridLayoutManager(binding.cardRecycler.context, list.size)
            binding.cardRecycler.adapter = adapter
            binding.cardRecycler.visibility = View.VISIBLE
        } else {
            binding.cardRecycler.visibility = View.GONE
        }

        // Left tap zone: step back one page. On the first page it only shakes the card.
        binding.divider2.setOnClickListener(object : NoDoubleClickListener(200) {
            override fun onNoDoubleClick(view: View?) {
                var checkedPosition: Int = 0
                list.forEachIndexed { index, item ->
                    view.run {
                        if (item.isChecked) {
                            checkedPosition = index
                        }
                    }
                }
                val realPosition = checkedPosition - 1
                if (realPosition >= 0) {
                    binding.vp2Player.setCurrentItem(realPosition, false)
                    list.forEachIndexed { index, item ->
                        view.run {
                            item.isChecked = index == realPosition
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Stepping from index 1 back to a leading video restarts playback, after a 100
                    // ms delay so the page view exists.
                    if (list.size > 0 && list[0].type == 1 && position == 0 && checkedPosition == 1) {
                        binding.vp2Player.post { binding.vp2Player.postPlayDelayed(0, 100) }
                    }
                }
                if (checkedPosition == 0) {
                    val set = AnimatorSet()
                    set.play(createRotateAnimator(binding.root, "rotationY"))
                    set.start()
                }

                EventTracker.trackAppClick(
                    pageTitle,
                    pageTitleCn,
                    "last_photo",
                    "上一张照片",
                    null,
                    targetMemberId = member?.member_id
                )
            }
        })
        // Right tap zone: step forward one page. On the last page it shakes the card. The local
        // position shadows the adapter position.
        binding.divider3.setOnClickListener(object : NoDoubleClickListener(200) {
            override fun onNoDoubleClick(view: View?) {
                var position: Int = 0
                list.forEachIndexed { index, item ->
                    view.run {
                        if (item.isChecked) {
                            position = index
                        }
                    }
                }

                val realPosition = position + 1
                if (realPosition < list.size) {
                    binding.vp2Player.setCurrentItem(realPosition, false)
                    list.forEachIndexed { index, item ->
                        view.run {
                            item.isChecked = index == realPosition
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    // Leaving page 0 forward stops the current player. This is skipped while live,
                    // when page 0 is never a video.
                    if (position == 0 && !AppStateManager.isInLive()) {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
                // Checked against the old index, so reaching the last page moves without a shake,
                // and the next tap on it shakes.
                if (position == list.size - 1) {
                    val set = AnimatorSet()
                    set.play(createRotateAnimator(binding.root, "rotationY"))
                    set.start()
                }
                EventTracker.trackAppClick(
                    pageTitle,
                    pageTitleCn,
                    "next_photo",
                    "下一张照片",
                    null,
                    targetMemberId = member?.member_id
                )
            }
        })
        binding.divider1.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build("/member/detail")
                    .param("member_id", member?.id)
                    .param("jump_type", "swipe_list")
                    .route()
                EventTracker.trackAppClick(
                    pageTitle,
                    pageTitleCn,
                    "to_glance_detail",
                    "查看个人详情",
                    null,
                    targetMemberId = member?.member_id
                )
            }
        })
        binding.descText.text = member?.nickname ?: ""
        binding.secondImage.visibility = if (member?.is_online == true) View.VISIBLE else View.GONE
        val nation = member?.nation ?: ""
        val national_flag = member?.national_flag ?: ""
        // Either field being null is shown as empty text.
        binding.nameText.text = String.format( "%s %s", national_flag,nation)
        binding.firstImage.visibility = View.GONE
        binding.thirdImage.visibility = View.GONE
        // Setting the pager adapter is posted through MainThread keyed by position, so the page
        // list is attached after this bind returns.
        MainThread.post {
            val cache = SwipeVideoPicAdapter(list)
            binding.vp2Player.adapter = cache
            binding.vp2Player.offscreenPageLimit = 2
            // Paging is driven only by the tap zones and never by swiping, which keeps isChecked
            // in step with the pager.
            binding.vp2Player.isUserInputEnabled = false
            if (list.size > 0 && list[0].type == 1 && position == 0) {

                if(!MemberCommonModule.enabled){
                    binding.vp2Player.post { binding.vp2Player.postPlayDelayed(0, 10) }
                }
            }
        }

        // Page view is reported once for the front card, each time position 0 is bound.
        if (position == 0) {
            AnalyticsEvent("page_view").apply {
                putBoolean("\$is_login_id", false)
                putString("\$title", pageTitle)
                putString("title_cn", pageTitleCn)
                putString("target_member_id", member?.member_id)
                putString("target_user_id", member?.id)
            }.let {
                BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the member hash, and a missing member maps to 0. They only take effect if
        // stable ids are turned on.
        return members.safeGetItem(position)?.hashCode()?.toLong() ?: 0
    }

    /**
     * 延迟 delayMillis 后对指定位置的页启动播放
     */
    private fun ViewPager2.postPlayDelayed(position: Int, delayMillis: Long) {
        this.postDelayed({
            startPlayAt(this, position)
        }, delayMillis)
    }

    /**
     * 对指定位置的视频页启动播放
     */
    private fun startPlayAt(vp2: ViewPager2, position: Int) {
        (vp2.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)?.let {
            if (it is VideoViewHolder) {
                it.binding?.videoView?.startPlayLogic()
            }
        }
    }

    private fun createRotateAnimator(target: View, propertyName: String): ObjectAnimator {
        // A small shake: -3° to 3° and back to 0 over 150 ms, as feedback that there is no further
        // page.
        val animator = ObjectAnimator.ofFloat(target, propertyName, 0f, -3f, 0f, 3f, 0f)
        animator.duration = 150
        animator.interpolator = AccelerateInterpolator()
        return animator
    }
}
