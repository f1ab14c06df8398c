/*
 * Binds each member to a card whose ViewPager2 pages through up to four media items: the first
 * uploaded video, then album pictures, with the avatar used when neither exists. The videoPics
 * list built on each bind is shared state: its isChecked flags mark the current page, and the
 * prev/next handlers read and rewrite those flags, move the pager and refresh the optional
 * PhotoBarAdapter indicator. The pager adapter is attached through ItemTaskRunner. For position 0
 * only, playback starts after a short delay by finding the VideoViewHolder inside the pager's
 * RecyclerView. Reaching either end plays a small shake, and clicks and the first card's page view
 * go to analytics.
 */
package com.quararo.iwee.live.ui.liveSwipe

import af.PhotoBarAdapter
import af.PhotoPagerAdapter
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
import com.core.common.bean.member.Member
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.iwee.live.ui.liveSwipe.bean.VideoPic
import df.VideoViewHolder
import du.VideoManager
import service.ServiceLocator
import app.analytics.AnalyticsTracker
import jq.safeGet
import l4.ItemTaskRunner
import analytics.AnalyticsEvent
import ne.AppStateManager
import p9.EventReporter
import router.Router as RouteNavigator
import com.quararo.iwee.live.live.databinding.FemaleItemBinding

class FemaleAdapter(
    private val title: String?,
    private val titleCn: String?,
    private val members: List<Member>
) : RecyclerView.Adapter<FemaleAdapter.ViewHolder>() {

    /**
     * Keeps the generated binding so every view lookup in onBindViewHolder goes through it.
     */
    inner class ViewHolder(val binding: FemaleItemBinding) : RecyclerView.ViewHolder(binding.root)

    // 根据位置动态绑定数据和视图
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder.binding
        /**
         * The member is handled as nullable, and every later access uses ?. calls. A null member
         * still gets one fallback page.
         */
        val member = members.safeGet(position)

        // 显示播放器
        binding.vp2Player.visibility = View.VISIBLE

        val finalMember = member
        // 构建视频图片列表
        val videoPics = ArrayList<VideoPic>()
        /**
         * All uploaded videos are counted, but only the first one becomes a page.
         */
        val videoCount = finalMember?.upload_video?.size ?: 0

        if (videoCount > 0) {
            // The video always becomes page 0 and starts checked. Type 1 marks a video page and
            // type 2 a picture page.
            val firstVideo = VideoPic().apply {
                video = finalMember?.upload_video.safeGet(0)
                isChecked = true
                type = 1
            }
            videoPics.add(firstVideo)
        }

        finalMember?.album?.pictures?.forEach { pic ->
            pic.let {
                val videoPic = VideoPic().apply {
                    picture = it
                    // A picture starts checked only when nothing was added before it. With no
                    // video, the first picture is checked and the later ones are not.
                    isChecked = videoPics.isEmpty()
                    type = 2
                }
                // Caps the pager at four pages, so one video leaves room for at most three
                // pictures.
                if (videoPics.size < 4) videoPics.add(videoPic)
            }
        }

        // 添加保底图片
        if (videoPics.isEmpty()) {
            // Keeps the pager from ever being empty. isChecked is always true here because the
            // list is empty in this branch.
            val defaultPic = VideoPic().apply {
                avatar = finalMember?.avatar
                isChecked = videoPics.isEmpty()
                type = 2
            }
            videoPics += defaultPic
        }

        /**
         * The indicator bar appears only on adapter position 0 with two or more pages. The grid
         * gets one column per page, so 3 pages give 3 cells. Elsewhere the bar is hidden and null,
         * so the handlers skip refreshing it.
         */
        val adapter3 = if (videoPics.size > 1 && position == 0) {
            PhotoBarAdapter(videoPics).apply {
                binding.rvBar.let {
                    it.layoutManager = GridLayoutManager(it.context, videoPics.size)
                    it.adapter = this
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            binding.rvBar.visibility = View.GONE
            null
        }


        val finalAdapter3 = adapter3
        // 左右导航按钮事件
        binding.prevView.setOnClickListener(object : NoDoubleClickListener(200) {
            override fun onNoDoubleClick(v: View) {
                var currentPosition = 0
                // The current page is the last checked index and defaults to 0 when none is
                // checked.
                videoPics.forEachIndexed { i, item -> if (item.isChecked) currentPosition = i }
                val newPosition = currentPosition - 1

                if (newPosition >= 0) {
                    binding.vp2Player.setCurrentItem(newPosition, false)
                    videoPics.forEachIndexed { i, item -> item.isChecked = i == newPosition }
                    finalAdapter3?.notifyDataSetChanged()
                    // Releases any playing video before the new page can start.
                    VideoManager.releaseAll()
                    // 仅当切换到视频时触发播放逻辑
                    if (videoPics.firstOrNull()?.type == 1 &&
                        position == 0 && currentPosition == 1) {
                        binding.vp2Player.post { postScroll(binding.vp2Player, 0, 100) }
                    }
                }

                // 执行动画
                if (currentPosition == 0) {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(createRotationAnimator(binding.root, "rotationY"))
                    animatorSet.start()
                }
                AnalyticsTracker.trackClick(
                    title, titleCn, "last_photo", "上一张照片"
                    , null, memberId = finalMember?.member_id)
            }
        })

        binding.nextView.setOnClickListener(object : NoDoubleClickListener(200) {
            override fun onNoDoubleClick(v: View) {
                var currentPosition = 0
                videoPics.forEachIndexed { i, item -> if (item.isChecked) currentPosition = i }
                val newPosition = currentPosition + 1

                // Moves only if a later page exists. With 3 pages, moving from index 1 goes to 2,
                // while index 2 does not move.
                if (newPosition < videoPics.size) {
                    binding.vp2Player.setCurrentItem(newPosition, false)
                    videoPics.forEachIndexed { i, item -> item.isChecked = i == newPosition }
                    finalAdapter3?.notifyDataSetChanged()
                    VideoManager.releaseAll()
                }

                // 执行动画
                if (currentPosition == videoPics.size - 1) {
                    val animatorSet = AnimatorSet()
                    animatorSet.play(createRotationAnimator(binding.root, "rotationY"))
                    animatorSet.start()
                }

                AnalyticsTracker.trackClick(
                    title, titleCn, "next_photo", "下一张照片"
                    , null, memberId = finalMember?.member_id)
            }
        })

        // 个人详情点击事件
        binding.detailView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The detail route takes the member's id field, while analytics uses member_id.
                RouteNavigator.build("/member/detail")
                    .withParam("member_id", member?.id)
                    .withParam("jump_type", "swipe_list")
                    .navigate()
                AnalyticsTracker.trackClick(
                    title, titleCn, "to_glance_detail", "查看个人详情"
                    , null, memberId = finalMember?.member_id)
            }
        })

        // 用户基本信息绑定
        binding.tvNickname.text = member?.nickname.orEmpty()
        binding.onlineView.visibility = if (member?.is_online == true) View.VISIBLE else View.GONE
        /**
         * A null flag or nation becomes an empty string, so both missing gives a single space.
         */
        binding.tvNation.text = "%s %s".format(member?.national_flag ?: "", member?.nation ?: "")

        binding.extraView.visibility = View.GONE
        binding.extraLayout.visibility = View.GONE

        // 绑定子页面
        ItemTaskRunner.post(position) {
            val pagerAdapter = PhotoPagerAdapter(videoPics)
            binding.vp2Player.adapter = pagerAdapter
            // Keeps two pages on each side of the current one built.
            binding.vp2Player.offscreenPageLimit = 2
            // Swiping is disabled, so pages change only through the prev/next buttons and
            // setCurrentItem.
            binding.vp2Player.isUserInputEnabled = false
            // 根据滑动位置和内容类型控制播放
            val shouldPlay = videoPics.firstOrNull()?.type == 1 &&
                    position == 0 && !AppStateManager.isInCall() && !AppStateManager.isInLive()
            VideoManager.releaseAll()
            if (shouldPlay) {
                binding.vp2Player.post { postScroll(binding.vp2Player, 0, 10) }
            }
        }

        // 首个位置上报页面查看事件
        if (position == 0) {
            val event = AnalyticsEvent("page_view").apply {
                putBoolean("\$is_login_id", false)
                putString("\$title", title)
                putString("title_cn", titleCn)
                putString("target_member_id", member?.member_id)
                putString("target_user_id", member?.id)
            }
            ServiceLocator.get(EventReporter::class.java)?.report(event)
        }
    }

    // 创建视图时直接生成 Binding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(FemaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = members.size

    override fun getItemId(position: Int): Long {
        // Uses the member's hashCode as the item id, and 0 when no member is found.
        return members.safeGet(position)?.hashCode()?.toLong() ?: 0L
    }

    // 延迟启动指定位置的视频播放
    private fun postScroll(pager: ViewPager2, currentIndex: Int, delay: Long) {
        // The delay lets the pager lay out its page views before the holder lookup.
        pager.postDelayed({ trySeekToZero(pager, currentIndex) }, delay)
    }

    private fun trySeekToZero(pager: ViewPager2, currentIndex: Int) {
        (pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(currentIndex)?.let { vh ->
            if (vh is VideoViewHolder) {
                vh.binding?.player?.startPlayLogic()
            }
        }
    }

    // 到达首张或末张时的抖动动画
    private fun createRotationAnimator(target: View, property: String): ObjectAnimator {
        // Swings the view through 0, -3, 0, 3 and back to 0 degrees in 150 ms.
        return ObjectAnimator.ofFloat(target, property, 0f, -3f, 0f, 3f, 0f).apply {
            duration = 150
            interpolator = AccelerateInterpolator()
        }
    }
}
