/*
 * Shows mic-apply entries in a RecyclerView. Each row shows a member's avatar and frame, nickname,
 * wealth-level icon, nation label and age/sex badge. onCreateViewHolder inflates the row layout.
 * onBindViewHolder points the shared binding field at the holder's view and fills every widget
 * from the item at that position. Avatar taps, and age or gender taps when editable is true, look
 * up the item by position and pass it with an action code to itemClickListener. setItems and clear
 * change the backing list but make no notify call.
 */
package com.zaldanor.evbero.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldanor.evbero.databinding.PartyMicUpItemBinding
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.core.common.utils.AppContextHolder
import com.core.common.utils.GiftLevelResources
import com.zaldanor.evbero.data.bean.NorviTraApplyMicItemBean
import app.file.FenraRiaUtil
import collection.safeGetItem
import resource.R
import app.util.dpToPx

class EvbeRoApplyMicAdapter(
    private val context: Context,
    private var items: MutableList<NorviTraApplyMicItemBean>? = null,
    private var editable: Boolean? = false,
    private var itemClickListener: ((NorviTraApplyMicItemBean, Int) -> Unit)?, //1、修改年龄 2、修改性别 3、查看个人资料
) : RecyclerView.Adapter<EvbeRoApplyMicAdapter.ApplyMicViewHolder>() {

    /**
     * Holds only the most recently bound row, because each onBindViewHolder call overwrites it.
     */
    private var binding: PartyMicUpItemBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ApplyMicViewHolder, position: Int) {
        // 设置数据到视图
        binding = PartyMicUpItemBinding.bind(holder.itemView)
        // item and member may be null. Every later read uses safe calls, so a missing member
        // leaves empty or default values instead of throwing.
        val item = items.safeGetItem(position)
        val micUser = item?.member
        // 头像框
        if (!micUser?.avatar_frame?.dynamic_url.isNullOrEmpty()){
            // The dynamic frame URL is used as a relative path under svga_res and resolved against
            // local files. The result goes to showAvatarWithUrl with the static frame.
            val dynamicUrl = micUser?.avatar_frame?.dynamic_url
            val fileName =  "svga_res/${dynamicUrl}"
            val resource = FenraRiaUtil.resolveExistingFile(AppContextHolder.getContext(), fileName)
            binding?.avatarView?.showAvatarWithUrl(micUser?.avatar, micUser?.avatar_frame?.static_url, resource)
        } else {
            binding?.avatarView?.showAvatarStatesWithUrl(micUser?.avatar, micUser?.avatar_frame?.static_url)
        }
        binding?.tagText?.text = micUser?.nickname ?: ""//昵称
        val wealthLevel = micUser?.wealth_level?.level
        // A null or zero level hides the icon. Level 5, for example, shows the drawable that
        // GiftLevelResources.getPackageResId(5) returns.
        if (wealthLevel != null && wealthLevel != 0){ //财富等级
            binding?.iconImage?.visibility = View.VISIBLE
            binding?.iconImage?.setImageResource(GiftLevelResources.getPackageResId(wealthLevel))
        }else{
            binding?.iconImage?.visibility = View.GONE
        }

        //国家标识
        if (micUser?.nation == null){
            binding?.levelText?.visibility = View.GONE
        }else{
            binding?.levelText?.visibility = View.VISIBLE
            // Missing parts become empty strings. A null flag with a known nation therefore gives
            // text that starts with a space.
            binding?.levelText?.text = "${micUser?.national_flag ?: ""} ${micUser?.nation ?: ""}"
        }

        // 年龄
        val age = micUser?.age
        binding?.nameText?.text = age.toString()
        // 性别
        val sex = micUser?.sex
        // Sex 1 uses the ic_sex_one icon sized 10 by 9 dp. Every other value, null included, uses
        // the default icon at 10 by 10 dp. The bounds are set because setCompoundDrawables draws
        // with the bounds it is given.
        if (sex == 1){
            val drawable = context.getDrawable(R.drawable.ic_sex_one)
            drawable?.setBounds(0, 0, (10.dpToPx()), (9.dpToPx()))
            binding?.nameText?.setCompoundDrawables(drawable, null, null, null)
            binding?.nameText?.setBackgroundResource(R.drawable.bg_sex_one)
        }else{
            val drawable = context.getDrawable(R.drawable.ic_sex_default)
            drawable?.setBounds(0, 0, (10.dpToPx()), (10.dpToPx()))
            binding?.nameText?.setCompoundDrawables(drawable, null, null, null)
            binding?.nameText?.setBackgroundResource(R.drawable.bg_sex_default)
        }

        // 查看资料
        binding?.avatarView?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The item is looked up when the click happens, so a list swapped by setItems
                    // gives whatever now sits at this index. A null result skips the callback.
                    val current = items.safeGetItem(position)
                    current?.let {
                        itemClickListener?.invoke(it, 3)
                    }
                }
            }
        )

        // 可编辑
        binding?.ageText?.visibility = if (editable == true) View.VISIBLE else View.GONE // 修改年龄
        binding?.genderText?.visibility = if (editable == true) View.VISIBLE else View.GONE // 修改性别

        // 修改年龄
        binding?.ageText?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val current = items.safeGetItem(position)
                    current?.let {
                        itemClickListener?.invoke(it, 1)
                    }
                }
            }
        )

        // 修改性别
        binding?.genderText?.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val current = items.safeGetItem(position)
                    current?.let {
                        itemClickListener?.invoke(it, 2)
                    }
                }
            }
        )
    }

    fun clear() {
        // Empties the same list object passed to setItems, so any other code holding that
        // reference also sees it empty.
        items?.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyMicViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = inflater.inflate(R.layout.party_mic_up_item, parent, false)
        return ApplyMicViewHolder(binding)
    }

    inner class ApplyMicViewHolder(val binding: View) : RecyclerView.ViewHolder(binding)

    fun setItems(items: MutableList<NorviTraApplyMicItemBean>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return items?.size ?: 0
    }
}
