/*
 * Shows the room's mic members as a horizontal, selectable avatar row inside the gift panel.
 * setData drops null entries, stores the list and rebuilds the recycler's layout manager and
 * adapter around it, so each call starts from a fresh adapter over the new list. The title works
 * as a select-all toggle: it edits the isSelected flags on the shared Member objects directly and
 * then redraws. That toggle and any selection made through the adapter both post an
 * EventRefreshConsumeAddValue.
 */
package com.business.gift.panel.memberlistpanel

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.business.gift.panel.databinding.RecyclerItemBinding
import app.event.EventBusHelper
import app.member.ui.MemberSelectAdapter
import com.core.common.bean.member.Member
import com.core.common.event.home.EventRefreshConsumeAddValue
import gift.panel.GiftPanelView

/**
 * 禮物面板中，房間麥位成員頭像列表:View
 */
class GiftMemberListPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), GiftPanelView,
    MemberSelectAdapter.OnItemSelectedListener {

    /**
     * Set once in init; the binding getter throws if it is read while this is null.
     */
    private var _binding: RecyclerItemBinding? = null
    private val binding
        get() = _binding!!

    private var memberList: List<Member>? = null

    private var adapter: MemberSelectAdapter? = null

    init {
        _binding = RecyclerItemBinding.inflate(LayoutInflater.from(context), this, true)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets the same list that the title toggle mutates, so flag changes show once
        // notifyDataSetChanged runs.
        adapter = MemberSelectAdapter(memberList, this)
        binding.recyclerView.adapter = adapter


        // Each setData resets the toggle to off, while the members keep whatever isSelected they
        // already carry.
        binding.titleText.isSelected = false
        binding.titleText.setOnClickListener {
            binding.titleText.isSelected = !binding.titleText.isSelected
            if (binding.titleText.isSelected) {
                memberList?.forEach {
                    it.isSelected = true
                }
            } else {
                memberList?.forEach {
                    // Turning select-all off leaves only the member on mic 1 selected.
                    it.isSelected = (it.mic_id == 1)
                }
                // Fall back to the first member when nobody is on mic 1
                val select = memberList?.find {
                    it.isSelected
                }
                // Keeps at least one member selected; does nothing if the list is empty.
                if (select == null) {
                    memberList?.firstOrNull()?.isSelected = true
                }
            }
            adapter?.notifyDataSetChanged()
            EventBusHelper.post(EventRefreshConsumeAddValue())
        }
    }


    override fun show() {
        // Only the inner content is shown or hidden; this view keeps its own visibility.
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun hide() {
        binding.contentLayout.visibility = View.GONE
    }

    override fun onItemSelected(item: Member?, selectSize: Int) {
        EventBusHelper.post(EventRefreshConsumeAddValue())
    }

    fun setListener(listener: GiftPanelView.PanelMarker?) {}

    override fun <T : List<Member?>?> setData(data: T) {
        this.memberList = data?.filterNotNull()
        initView()
    }

}
