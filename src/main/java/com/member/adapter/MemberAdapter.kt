/*
 * Shows a list of member items as rows whose display mode comes from the single viewType given to
 * the constructor, not from a per-item view type. Lists go through an AsyncListDiffer keyed by id,
 * and each bind first hides every optional view and then shows only the branch for the current
 * mode. In mode 4, mp4 car effects are recorded in mp4Views or videoViews, depending on
 * UiKit.refreshStyle, so that setPaused can release them later. The paused flag stops looping
 * videos from restarting. Row clicks report the holder's live adapter position through the
 * listener set by setClickListener.
 */
package com.member.adapter

import app.session.UserManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.core.common.bean.member.response.PribeRixBean
import com.core.common.utils.AppContextHolder
import com.core.uikit.effect.mp4.VideoResReceiver
import com.core.uikit.effect.mp4.TransparentVideoView
import com.core.uikit.effect.mp4.mediaplayer.GiftTransparentVideoView
import app.res.UiKit
import com.member.databinding.LiveRoomBindingBase
import collection.safeGetItem
import app.file.FenraRiaUtil
import app.image.ImageLoader
import app.log.LoggerFactory
import member.R

/**
 * The constructor viewType picks one mode for every row; it is separate from the viewType
 * parameter that RecyclerView passes to onCreateViewHolder, which is ignored.
 */
class MemberAdapter(private val viewType: Int) :
    RecyclerView.Adapter<MemberAdapter.BindingViewHolder>() {

    /**
     * This is read once when the adapter is built, and the shown code uses it only in the log line
     * in onBindViewHolder.
     */
    private val currentMember = UserManager.getInstance().getCurrentMember()


    /**
     * The differ owns the displayed list; getItemCount, getItemId and binding all read its
     * currentList.
     */
    private val differ = AsyncListDiffer(
        this, MemberDiffCallback()
    )
    private var clickListener: ((Int) -> Unit)? = null

    // 收集所有 mp4 视频 View，调用 setPaused 时释放
    private val mp4Views = ArrayList<TransparentVideoView>()

    /**
     * Used instead of mp4Views when UiKit.refreshStyle is not 1.
     */
    private val videoViews = ArrayList<GiftTransparentVideoView>()

    // 暂停时视频播放结束后不再重播
    private var paused = false

    /**
     * Icons repeat in this order by row position; with seven entries, position 9 gets 9 % 7 = 2,
     * the third icon.
     */
    private val iconResIds = intArrayOf(
        R.drawable.ic_c_room_headline_king_of_the_wheat_fields,
        R.drawable.ic_c_room_icon_flying_water_god,
        R.drawable.ic_c_room_icon_rich_code_farmer,
        R.drawable.ic_c_room_icon_busy_bee,
        R.drawable.ic_c_room_icon_time_limited_special_top,
        R.drawable.ic_c_room_icon_special_products_sold_out,
        R.drawable.ic_c_room_icon_illegal_triptych
    )

    companion object {
        private val TAG = MemberAdapter::class.java.simpleName
    }

    inner class BindingViewHolder(val binding: LiveRoomBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    inner class MemberDiffCallback : DiffUtil.ItemCallback<PribeRixBean>() {
        // id 相同视为同一项
        override fun areItemsTheSame(
            oldItem: PribeRixBean,
            newItem: PribeRixBean,
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PribeRixBean,
            newItem: PribeRixBean,
        ): Boolean {
            // Compares with PribeRixBean.equals, so any difference that equals detects triggers a
            // rebind of the row.
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: PribeRixBean,
            newItem: PribeRixBean,
        ): Any? {
            // 可在此返回部分字段的变更 Bundle，如果需要部分刷新
            return super.getChangePayload(oldItem, newItem)
        }
    }


    /**
     * Returns a new mutable copy, so callers can change it without touching the differ's read-only
     * list.
     */
    fun getCurrentList(): List<PribeRixBean> {
        val currentList = differ.currentList
        return currentList.toMutableList()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        LoggerFactory.getLogger().e(TAG, "member = $currentMember")

        val binding = holder.binding
        // The result may be null, so every field below is read with safe calls and a null bean
        // leaves the text empty.
        val bean = differ.currentList.safeGetItem(position)

        // Holders are recycled, so these resets keep views from a previous row, such as the car
        // layout, from showing on a row of another kind.
        binding.propImage.visibility = View.GONE
        binding.avatarView.visibility = View.GONE
        binding.effectLayout.visibility = View.GONE
        binding.carLayout.visibility = View.GONE
        binding.iconImage.background = null

        binding.nameText.text = bean?.name
        binding.statusView.visibility =
            if (TextUtils.isEmpty(bean?.status)) View.GONE else View.VISIBLE

        // 设置选中状态
        if (bean?.isSelected == true) {
            // 选中状态：设置背景并显示选中标记
            binding.contentLayout.background = ContextCompat.getDrawable(
                AppContextHolder.getContext(),
                R.drawable.bg_f7234c_r12
            )
            binding.selectedMark.visibility = View.VISIBLE
        } else {
            // 非选中状态：清除背景并隐藏选中标记
            binding.contentLayout.background = null
            binding.selectedMark.visibility = View.GONE
        }

        // 按位置循环使用图标
        binding.iconImage.setImageResource(iconResIds[position % iconResIds.size])

        // The listener reads the holder's current position at click time, so rows moved without a
        // rebind still report their current index.
        binding.itemLayout.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            // While a row is being removed or laid out its position is NO_POSITION, and such
            // clicks are dropped.
            if (currentPosition != RecyclerView.NO_POSITION) {
                clickListener?.invoke(currentPosition)
            }
        }

        // Rows with id -1 skip the mode branches and show a fixed placeholder drawable and icon
        // background instead of loaded content.
        if (bean?.id == -1) {
            binding.propImage.visibility = View.VISIBLE
            binding.propImage.setImageResource(R.drawable.placeholder2)
            binding.iconImage.setBackgroundResource(R.drawable.bg_ffcc00_r50)
        } else {
            // Modes other than 0 to 4 show only the name, status, selection and icon set above.
            when (viewType) {
                0, 2 -> {
                    binding.propImage.visibility = View.VISIBLE
                    ImageLoader.loadUrlAnimated(binding.propImage, bean?.static_url)
                }

                1 -> {
                    binding.avatarView.visibility = View.VISIBLE
                    // With a dynamic_url, the local file under svga_res/ is passed along with
                    // static_url; without one, only the static image is shown.
                    if (!bean?.dynamic_url.isNullOrEmpty()) {
                        val path = FenraRiaUtil.resolveExistingFile(
                            AppContextHolder.getContext(),
                            "svga_res/" + bean?.dynamic_url
                        )
                        binding.avatarView.showAvatarWithUrl(null, bean?.static_url, path)
                    } else {
                        binding.avatarView.showAvatarStatesWithUrl(null, bean?.static_url)
                    }
                }

                3 -> {
                    binding.effectLayout.visibility = View.VISIBLE
                    val path = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.getContext(),
                        "svga_res/" + bean?.dynamic_url
                    )
                    // If a local file is found it loops without end (-1 loops), otherwise the
                    // static image is loaded in its place.
                    if (!path.isNullOrEmpty()) {
                        binding.effectSvgaView.setmLoops(-1)
                        binding.effectSvgaView.showEffectWithPathTo(path, null, null, null, null)
                        binding.effectImage.visibility = View.GONE
                        binding.effectSvgaView.visibility = View.VISIBLE
                    } else {
                        ImageLoader.loadUrlAnimated(binding.effectImage, bean?.static_url)
                        binding.effectImage.visibility = View.VISIBLE
                        binding.effectSvgaView.visibility = View.GONE
                    }
                }

                4 -> {
                    val svgaPath = FenraRiaUtil.resolveExistingFile(
                        AppContextHolder.getContext(),
                        "svga_res/" + bean?.car_dynamic_url
                    )
                    // Only paths ending in mp4 or svga reveal carLayout; any other result leaves
                    // it hidden by the reset at the top.
                    if (!svgaPath.isNullOrEmpty() && (svgaPath.endsWith("mp4") || svgaPath.endsWith("svga"))) {
                        binding.carLayout.visibility = View.VISIBLE
                        if (svgaPath.endsWith("mp4")) {
                            binding.carSvgaView.visibility = View.GONE
                            // Style 1 feeds a muted, looping VideoRes to the texture view; other
                            // styles play through the gift video view and restart it by hand when
                            // it ends.
                            if (UiKit.refreshStyle == 1) {
                                binding.carVideoView.visibility = View.GONE
                                binding.carTextureView.visibility = View.VISIBLE
                                // The contains check stops a recycled holder from being added
                                // again on each rebind, so each list holds a view at most once.
                                if (!mp4Views.contains(binding.carTextureView)) {
                                    mp4Views.add(binding.carTextureView)
                                }
                                binding.carTextureView.setDataRes(VideoResReceiver.VideoRes(svgaPath, loop = true, volume = 0F))
                            } else {
                                binding.carTextureView.visibility = View.GONE
                                binding.carVideoView.visibility = View.VISIBLE
                                if (!videoViews.contains(binding.carVideoView)) {
                                    videoViews.add(binding.carVideoView)
                                }
                                binding.carVideoView.setVideoFromUri(
                                    AppContextHolder.getContext(),
                                    Uri.parse(svgaPath)
                                )
                                binding.carVideoView.setOnVideoEndedListener {
                                    // Skipped while paused, so a video that ends after
                                    // setPaused(true) stays stopped.
                                    if (!paused) binding.carVideoView.reStartPlayer()
                                }
                            }
                        } else {
                            binding.carSvgaView.visibility = View.VISIBLE
                            binding.carTextureView.visibility = View.GONE
                            binding.carVideoView.visibility = View.GONE
                            binding.carSvgaView.setmLoops(-1)
                            binding.carSvgaView.showEffectWithPathTo(svgaPath, null, null, null, null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = LiveRoomBindingBase.inflate(from, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long {
        // The id is derived from the item's hashCode; a position with no item returns 0.
        return differ.currentList.safeGetItem(position)?.hashCode()?.toLong() ?: 0L
    }


    fun setClickListener(listener: ((Int) -> Unit)?) {
        this.clickListener = listener
    }

    fun setPaused(paused: Boolean) {
        // Every call releases the views of the current refreshStyle, whether pausing or resuming.
        // The lists are not cleared, so the views stay recorded.
        this.paused = paused
        if (UiKit.refreshStyle == 1) {
            mp4Views.forEach { it.release() }
        } else {
            videoViews.forEach {
                it.stop()
                it.release()
            }
        }
    }

    fun submitList(members: List<PribeRixBean>?) {
        // map { it } builds a new list, so resubmitting the same list instance still hands the
        // differ a new reference; the differ ignores a list that is the same reference it already
        // holds.
        differ.submitList(members?.map { it })
    }
}
