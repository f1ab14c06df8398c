/*
 * A bottom panel for makeup and beauty settings: a tab view switches between a group of beauty
 * boxes (tab 0) and a horizontal filter list (tab 3), and both tabs share one discrete seek bar
 * and one reset button. Every level is read from and written to the shared MakeupParams object,
 * and each change is pushed to the MakeupPanelCallback if one is set. The init block runs
 * initListener before setOnFUControlListener can be called, so on first build the callback pushes
 * there do nothing; onResume and reset later push the state again. Filter levels are stored in
 * MakeupParams.defaultLevels under the key "FilterLevel_" followed by the filter name.
 */
package com.core.uikit.view.makeup.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.core.uikit.databinding.FuBeautyControlBinding
import app.log.SharedLogger
import app.res.BeautyLevelId
import app.res.ColorRes
import app.res.DrawableRes
import app.res.LayoutRes
import app.util.dpToPx
import com.core.common.utils.AppContextHolder
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.beautypanel.BeautyFilterAdapter
import com.core.uikit.view.makeup.beautypanel.FuTouchStateImageView
import com.core.uikit.view.makeup.beautypanel.MakeupParams
import com.core.uikit.view.makeup.view.seekbar.DiscreteSeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from XML or from code.
 */
class FuBeautyControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "FuBeautyControlView"
    }

    private var mFilterRecyclerAdapter: BeautyFilterAdapter? = null
    /**
     * 0 means the beauty-box tab and 3 means the filter tab; the seek bar listener and the reset
     * button check it, and other values make them skip their tab-specific work.
     */
    private var tabType: Int = 0
    private var mOnFUControlListener: MakeupPanelCallback? = null
    private var mBottomLayoutAnimator: ValueAnimator? = null
    /**
     * -1 means no box is selected yet, and onChangeFaceBeautyLevel and seekToSeekBar(Int) return
     * early for it; initListener sets it to the eye box.
     */
    private var skinBeautyId: Int = -1
    private var binding: FuBeautyControlBinding? = null
    /**
     * Kept in BeautyFilter.values() order, so an adapter position is also an index into this list.
     */
    private var mFilters: List<BeautyFilter>? = null

    init {
        binding = FuBeautyControlBinding.bind(
                View.inflate(context, LayoutRes.fuBeautyControl, this)
        )
        // Must be filled before initViewFilterRecycler, which builds the adapter from this list.
        mFilters = BeautyFilter.values().toList()
        initViewFilterRecycler()
        initListener()
    }

    private fun changeBottomLayoutAnimator(from: Int, to: Int) {
        // Ending a running animation snaps the height to its end value before the new animation
        // starts, so two animators never write the height at the same time.
        if (mBottomLayoutAnimator != null && mBottomLayoutAnimator!!.isRunning) {
            mBottomLayoutAnimator?.end()
        }
        mBottomLayoutAnimator = ValueAnimator.ofInt(from, to).setDuration(150)
        mBottomLayoutAnimator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Before the view is attached it may have no layout params, and then the frame is
            // skipped.
            val layoutParams = layoutParams ?: return@addUpdateListener
            layoutParams.height = value
            // Bottom alignment is only added while the panel has height, and only when the parent
            // is a RelativeLayout.
            if (value > 0) {
                if (layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }
            // Setting the params again, rather than only changing height, makes the view lay
            // itself out at the new height.
            this@FuBeautyControlView.layoutParams = layoutParams
        }
        mBottomLayoutAnimator?.start()
    }

    private fun initListener() {
        binding?.let {
            it.iconImage.setImageResource(DrawableRes.controlIcon)
            setBeautyBoxColor(AppContextHolder.context.resources.getColor(ColorRes.accent))
        }
        // Selects the eye box as the starting selection, moves the seek bar to its level and marks
        // it checked.
        mOnFUControlListener?.setEyeLevel(MakeupParams.getLevel(BeautyLevelId.eye))
        seekToSeekBar(BeautyLevelId.eye)
        skinBeautyId = BeautyLevelId.eye
        onChangeFaceBeautyLevel(skinBeautyId)
        setCheckedStateForView(skinBeautyId, true)
        binding?.tabView?.setOnFuTabViewListener(object : FuTabView.TabSelectListener {
            override fun onTabSelected(tab: Int) {
                tabType = tab
                // Tabs other than 0 and 3 hide both the box group and the filter list.
                binding?.beautyBoxLayout?.visibility = if (tab == 0) View.VISIBLE else View.GONE
                binding?.filterRecycler?.visibility = if (tab == 3) View.VISIBLE else View.GONE
            }
        })

        // Choosing a box moves the seek bar to that box's stored level and pushes that level to
        // the callback.
        binding?.beautyBoxGroup?.setOnCheckedChangeListener { group, checkedId ->
            skinBeautyId = checkedId
            seekToSeekBar(checkedId)
            onChangeFaceBeautyLevel(checkedId)
        }
        binding?.seekBar?.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar?, progress: Int, fromUser: Boolean) {
                // seekToSeekBar sets progress from code, and this guard keeps those moves from
                // writing levels back into MakeupParams.
                if (!fromUser)
                    return
                // Maps progress to a 0..1 fraction for both ranges; for example, progress -20 on
                // the lip range -50..50 gives (-20 + 50) / 100 = 0.3.
                val relProgress = (progress - (seekBar?.min ?: 0)) * 1f / 100
                if (tabType == 0) {
                    val checkedBeautyBoxId = binding?.beautyBoxGroup?.checkedBeautyBoxId ?: 0
                    MakeupParams.setLevel(checkedBeautyBoxId, relProgress)
                    onChangeFaceBeautyLevel(binding?.beautyBoxGroup?.checkedBeautyBoxId ?: 0)
                } else {
                    if (tabType == 3) {
                        // Uses the adapter's selected filter, or index 0 if there is no selection
                        // index; with no adapter the name is null and the key becomes
                        // "FilterLevel_null".
                        val name = mFilterRecyclerAdapter?.filters?.get(mFilterRecyclerAdapter?.selectedIndex
                                ?: 0)?.filterName
                        MakeupParams.defaultLevels["FilterLevel_$name"] = relProgress
                        mOnFUControlListener?.setSlimLevel(relProgress)
                    }
                }
            }
        })
        // Always resets the six box levels. On the filter tab it also sets the selected filter's
        // level to 0, switches to BeautyFilter.Normal and updates the list selection, and that
        // second seekToSeekBar call overrides the seek bar position set by
        // updateDefaultSkinBeauty.
        binding?.resetButton?.setOnClickListener { view ->
            updateDefaultSkinBeauty()
            if (tabType == 3) {
                seekToSeekBar(0f)
                val name = mFilterRecyclerAdapter?.filters?.get(mFilterRecyclerAdapter?.selectedIndex
                        ?: 0)?.filterName
                MakeupParams.defaultLevels["FilterLevel_$name"] = 0f
                mOnFUControlListener?.setSlimLevel(0f)
                MakeupParams.currentFilter = BeautyFilter.Normal
                mOnFUControlListener?.setPanelListener(MakeupParams.currentFilter)
                updateViewFilterRecycler()
                mFilterRecyclerAdapter?.notifyDataSetChanged()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initViewFilterRecycler() {
        binding?.filterRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.mFilterRecyclerAdapter = BeautyFilterAdapter(mFilters)
        binding?.filterRecycler?.adapter = mFilterRecyclerAdapter
        (binding?.filterRecycler?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Reading the level first also pushes it through setSlimLevel, and that happens before
        // currentFilter changes and setPanelListener is called.
        mFilterRecyclerAdapter?.setOnItemClickListener(object : BeautyFilterAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val filterName = mFilters?.get(position)?.filterName
                seekToSeekBar(getFilterLevel(filterName))
                mFilterRecyclerAdapter?.notifyDataSetChanged()
                mFilters?.get(position)?.let {
                    MakeupParams.currentFilter = it
                }
                SharedLogger.debug(TAG, "onFuFilterItemClick :: position = $position, filterName = ${MakeupParams.currentFilter}")
                mOnFUControlListener?.setPanelListener(MakeupParams.currentFilter)
            }
        })
    }

    private fun onChangeFaceBeautyLevel(beautyId: Int) {
        // -1 is the value skinBeautyId holds when no box is selected.
        if (beautyId == -1) {
            return
        }
        (findViewById<View>(beautyId) as? BeautyBox)?.isOpen = MakeupParams.isActive(beautyId)
        if (mOnFUControlListener == null) {
            return
        }
        if (beautyId == BeautyLevelId.eye) {
            mOnFUControlListener?.setEyeLevel(MakeupParams.getLevel(beautyId))
        } else if (beautyId == BeautyLevelId.blush) {
            mOnFUControlListener?.setBlushLevel(MakeupParams.getLevel(beautyId))
        } else if (beautyId == BeautyLevelId.eyebrow) {
            mOnFUControlListener?.setEyebrowLevel(MakeupParams.getLevel(beautyId))
        } else if (beautyId == BeautyLevelId.whiten) {
            mOnFUControlListener?.setWhitenLevel(MakeupParams.getLevel(beautyId))
        } else if (beautyId == BeautyLevelId.lip) {
            mOnFUControlListener?.setLipLevel(MakeupParams.getLevel(beautyId))
        } else if (beautyId == BeautyLevelId.smooth) {
            mOnFUControlListener?.setSmoothLevel(MakeupParams.getLevel(beautyId))
        }
    }

    private fun seekToSeekBar(beautyId: Int) {
        if (beautyId == -1) {
            return
        }
        val level = MakeupParams.getLevel(beautyId)
        // Lip and smooth use a range centred on zero, and the other boxes use 0..100; for example,
        // a lip level of 0.5 puts the thumb at 0, the middle.
        val low = if (beautyId == BeautyLevelId.lip || beautyId == BeautyLevelId.smooth) -50 else 0
        val high = if (beautyId == BeautyLevelId.lip || beautyId == BeautyLevelId.smooth) 50 else 100
        seekToSeekBar(level, low, high)
    }

    private fun setBeautyBoxColor(color: Int) {
        binding?.accentText?.setTextColor(color)
        binding?.skinBeautyBox?.setTextCheckedColor(color)
        binding?.secondBeautyBox?.setTextCheckedColor(color)
        binding?.fourthBeautyBox?.setTextCheckedColor(color)
        binding?.thirdBeautyBox?.setTextCheckedColor(color)
        binding?.faceShapeBox?.setTextCheckedColor(color)
        binding?.secondFaceShapeBox?.setTextCheckedColor(color)
    }

    private fun setCheckedStateForView(id: Int, checked: Boolean) {
        val view = findViewById<View>(id)
        if (view != null && view is BeautyBox) {
            view.setChecked(checked)
        }
    }

    /**
     * Resets the six box levels in MakeupParams and pushes each of them, then moves the seek bar
     * to the selected box's reset level.
     */
    private fun updateDefaultSkinBeauty() {
        MakeupParams.resetLevel(BeautyLevelId.eye)
        MakeupParams.resetLevel(BeautyLevelId.blush)
        MakeupParams.resetLevel(BeautyLevelId.eyebrow)
        MakeupParams.resetLevel(BeautyLevelId.whiten)
        MakeupParams.resetLevel(BeautyLevelId.lip)
        MakeupParams.resetLevel(BeautyLevelId.smooth)
        mOnFUControlListener?.setWhitenLevel(MakeupParams.getLevel(BeautyLevelId.whiten))
        mOnFUControlListener?.setEyebrowLevel(MakeupParams.getLevel(BeautyLevelId.eyebrow))
        mOnFUControlListener?.setBlushLevel(MakeupParams.getLevel(BeautyLevelId.blush))
        mOnFUControlListener?.setLipLevel(MakeupParams.getLevel(BeautyLevelId.lip))
        mOnFUControlListener?.setSmoothLevel(MakeupParams.getLevel(BeautyLevelId.smooth))
        mOnFUControlListener?.setEyeLevel(MakeupParams.getLevel(BeautyLevelId.eye))
        seekToSeekBar(skinBeautyId)
    }

    private fun updateViewFaceShape() {
        binding?.faceShapeBox?.visibility = View.VISIBLE
        binding?.secondFaceShapeBox?.visibility = View.VISIBLE
        onChangeFaceBeautyLevel(BeautyLevelId.eyebrow)
        onChangeFaceBeautyLevel(BeautyLevelId.whiten)
        onChangeFaceBeautyLevel(BeautyLevelId.lip)
        onChangeFaceBeautyLevel(BeautyLevelId.smooth)
    }

    private fun updateViewFilterRecycler() {
        SharedLogger.debug(TAG, "updateViewFilterRecycler :: ${MakeupParams.currentFilter}")
        this.mFilterRecyclerAdapter?.selectFilter(MakeupParams.currentFilter)
    }

    /**
     * Stores the level under the selected filter's key and sends it to the callback through
     * setSlimLevel.
     */
    fun setFilterLevel(filterName: String?, level: Float) {
        MakeupParams.defaultLevels["FilterLevel_$filterName"] = level
        mOnFUControlListener?.setSlimLevel(level)
    }

    /**
     * A filter with no stored level reads as 1f, and that default is written back and pushed, so
     * reading a level also sends it to the callback.
     */
    fun getFilterLevel(filterName: String?): Float {
        val level = MakeupParams.defaultLevels["FilterLevel_$filterName"]
        setFilterLevel(filterName, level ?: 1f)
        return level ?: 1f
    }

    private fun updateViewSkinBeauty() {
        binding?.skinBeautyBox?.visibility = View.VISIBLE
        // In lite mode the ruddy level is fixed at 1f; otherwise it uses MakeupParams.strength.
        mOnFUControlListener?.setRuddyLevel(if (MakeupParams.lite) 1f else MakeupParams.strength)
        onChangeFaceBeautyLevel(BeautyLevelId.eye)
        onChangeFaceBeautyLevel(BeautyLevelId.blush)
    }

    /**
     * Pushes the ruddy level and all six box levels to the callback again, and makes the list
     * selection match MakeupParams.currentFilter.
     */
    fun onResume() {
        updateViewSkinBeauty()
        updateViewFaceShape()
        updateViewFilterRecycler()
    }

    /**
     * Builds a new adapter, so the old selection state in the list is lost, and runs initListener
     * again. The selection goes back to the eye box, and if a callback is now set, the eye level
     * reaches it.
     */
    fun reset() {
        mFilters = BeautyFilter.values().toList()
        initViewFilterRecycler()
        initListener()
    }

    fun setOnFUControlListener(onFUControlListener: MakeupPanelCallback?) {
        mOnFUControlListener = onFUControlListener
    }

    /**
     * Filter levels always use the 0..100 range.
     */
    private fun seekToSeekBar(scale: Float) {
        seekToSeekBar(scale, 0, 100)
    }

    /**
     * The range is set before the progress, so the new progress is measured against the new min
     * and max.
     */
    private fun seekToSeekBar(scale: Float, low: Int, high: Int) {
        binding?.seekBar?.visibility = View.VISIBLE
        binding?.seekBar?.min = low
        binding?.seekBar?.max = high
        // Maps a 0..1 level into the range; for example, scale 0.3 on -50..50 gives -50 + 0.3 ×
        // 100 = -20, which the listener maps back to 0.3.
        binding?.seekBar?.progress = (low + scale * (high - low)).toInt()
    }

    fun setOnTouchStateListener(onTouchStateListener: FuTouchStateImageView.OnTouchStateListener?) {
        binding?.touchStateImage?.setOnTouchStateListener(onTouchStateListener)
    }

    fun showBottomLayoutAnimator() {
        // Showing grows the height from 0 to 224 dp over 150 ms, and hiding runs the same range in
        // reverse.
        changeBottomLayoutAnimator(dpToPx(0), dpToPx(224))
    }

    fun hideBottomLayoutAnimator() {
        changeBottomLayoutAnimator(dpToPx(224), dpToPx(0))
    }

}
