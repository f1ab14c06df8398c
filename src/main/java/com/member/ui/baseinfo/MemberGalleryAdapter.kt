/*
 * Drives a photo grid whose slots are Picture entries, where an empty path marks a free slot, and
 * reports taps to the caller as an action code with a position. refreshPictures compacts the list
 * so that filled slots come first and pads it with empty slots up to nine. Binding then uses the
 * helper checks to choose which code a tap sends. The adapter and the caller share the same list,
 * which is changed in place.
 */
package com.member.ui.baseinfo

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.DefaultImages
import app.log.LoggerFactory
import com.core.common.bean.member.Member
import com.core.common.bean.member.Picture
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.member.databinding.GalleryItemBinding
import collection.safeGetItem
import app.image.ImageLoader

/**
 * 照片墙
 */
class MemberGalleryAdapter(dataList: ArrayList<Picture>,
                           private val context: Context?,
                           private var member: Member?,
                           private val action: (actionType: Int, index: Int)->Unit
) : RecyclerView.Adapter<BindingViewHolder<GalleryItemBinding>>() {

    companion object Companion


    /**
     * Same list object the caller passed, so the clear and addAll in refreshPictures also change
     * the caller's list.
     */
    private val pictures:ArrayList<Picture>
    val tag = "MemberGallaryAdapter"

    init {
        this.pictures = dataList
    }

    /**
     * 查找列表中最后一个非空项的索引
     * @return 如果找到非空项则返回其索引，否则返回-1
     */
    private fun findLastNotEmptyIndex(): Int {
        // 反转列表数据
        val reversedIterator = pictures.reversed().iterator()
        // 初始化索引计数器
        var index = 0
        // 遍历反转后的列表，直到找到非空项
        while (reversedIterator.hasNext()) {

            // Example: with five slots whose paths are a, b, empty, empty, empty, the reversed
            // scan passes three empties, so index is 3 when it reaches b, and 5 - 3 - 1 gives 1.
            if (!TextUtils.isEmpty(reversedIterator.next().path)) {
                // 计算最后一个非空项的原始索引（基于0的索引）
                return pictures.size - index - 1
            }

            // 增加索引计数器
            index++
        }
        // 没有非空项，返回-1
        return -1
    }

    /**
     * True when the slot just before index has a non-empty path; binding uses this to decide
     * whether an empty slot reports its own position.
     */
    fun isPreviousPictureFilled(index: Int): Boolean {
        // 如果索引小于等于0，意味着没有前一张图片，直接返回false
        val previousPicture = pictures.safeGetItem( index - 1 )
        return !TextUtils.isEmpty(previousPicture?.path)
    }

    /**
     *是否是单一主图（没有其他图片）
     */
    fun isSingleLeadingPicture(): Boolean {
        //第一张图片为空，直接返回false
        val picture = pictures.safeGetItem(0)
        if(TextUtils.isEmpty(picture?.path)){
            return false
        }
        // Example: paths [a, empty, empty] give true, while [a, empty, c] give false because c is
        // filled past index 0.
        return !pictures.withIndex().any { (indexed, picture) ->
            indexed > 0 && !TextUtils.isEmpty(picture.path)
        }
    }



    fun refreshPictures(member: Member?){
        this.member = member

        // Filled slots keep their relative order, and empties are dropped here and re-added at the
        // end.
        var pics = ArrayList<Picture>()
        pictures.forEach {
            if(!TextUtils.isEmpty(it.path)){
                pics.add(it)
            }
        }
        LoggerFactory.getLogger().d(tag,"notiftDataWithSorted :: pics.size = ${pics.size}")
        while(pics.size<9){
            pics.add(Picture(0, ""))
        }
        LoggerFactory.getLogger().d(tag,"notiftDataWithSorted :: after add, then pics.size = ${pics.size}")
        pictures.clear()
        // take(9) keeps at most nine entries, so more than nine filled pictures are cut to the
        // first nine.
        pictures.addAll(pics.take(9))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GalleryItemBinding>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val tag = pictures[position]
        LoggerFactory.getLogger().d(this.tag,"onBindViewHolder::tag=$tag, position = $position")
        val binding = holder.binding

        if (!TextUtils.isEmpty(tag.path)) { // 如果有图片
            binding.actionIcon.visibility = View.VISIBLE
            ImageLoader.loadUrlAnimated(
                    binding.pictureImage,
                tag.path
            )

                    binding.pictureImage.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            action(4, position)
                        }
                    })
                    // Code 3 goes to the first slot when it is the only filled one, and code 2
                    // goes to any other filled slot's icon; a tap on any filled picture itself
                    // sends code 4.
                    if (position == 0 && this.isSingleLeadingPicture()) {
                        binding.actionIcon.setImageResource(DefaultImages.iconSinglePicture)
                        binding.actionIcon.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                action(3, position)
                            }
                        })
                    } else {
                        binding.actionIcon.setImageResource(DefaultImages.iconPicture)
                        binding.actionIcon.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                action(2, position)
                            }
                        })
                    }

                } else { // 如果没有图片
                    binding.actionIcon.visibility = View.GONE
                    // Resource 0 clears an image left over from a recycled view holder.
                    binding.pictureImage.setImageResource(0)
                    if (this.isPreviousPictureFilled(position)) {
                        // 上一个位置已有图片，点击当前位置
                        binding.pictureImage.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                action(1, position)
                            }
                        })
                    } else { // 如果上一个图片未填充,则让当前第一个空的再进行选择
                        binding.pictureImage.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                // Example: with filled slots 0 and 1 and a tap on slot 5, the last
                                // non-empty index is 1, so code 1 is sent for position 2, the slot
                                // right after the last filled one. With no filled slot, the code
                                // is sent for position 0.
                                var lastNotEmpty = findLastNotEmptyIndex()
                                LoggerFactory.getLogger().d(this@MemberGalleryAdapter.tag, "lastNotEmptyIndex = $lastNotEmpty")
                                action(1, lastNotEmpty + 1)
                            }
                        })
                    }

                }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<GalleryItemBinding> {
        val binding = GalleryItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }
}
