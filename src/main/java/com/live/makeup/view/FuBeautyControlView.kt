/*
 * A beauty control panel: a tab bar switches between skin-beauty boxes, a makeup list and a filter
 * list, and one shared DiscreteSeekBar adjusts whichever item the current tab has selected. Levels
 * are kept as floats in BeautyDataManager. The seek bar's integer progress is converted to and
 * from those floats, and every change is passed on to the FuControlListener. The constructor and
 * reset run the same three init steps in order: filter list, makeup list, then listeners and the
 * default blur selection. onResume sends the stored values to the listener again, and the
 * show/hide helpers animate the panel's height.
 */
package com.live.makeup.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.live.makeup.R
import com.live.makeup.beautypanel.BaseRecyclerAdapter
import com.live.makeup.beautypanel.BeautyPanelItem
import com.live.makeup.beautypanel.FaceMakeupAdapter
import com.live.makeup.beautypanel.FaceMakeupDefaults
import com.live.makeup.beautypanel.FuTouchStateImageView
import com.live.makeup.view.seekbar.DiscreteSeekBar
import app.util.ScreenUtils as DpUtils
import app.log.SharedLogger
import up.BeautyDataManager
import up.FilterAdapter
import up.SpaceItemDecoration
import com.live.makeup.databinding.FuBeautyControlBinding
import wp.FaceMakeup
import yp.FuControlListener

/**
 * Builds the whole panel from layout_fu_beauty_control and reads and writes levels only through
 * BeautyDataManager.
 */
class FuBeautyControlView : LinearLayout {
    private var mFilterRecyclerAdapter: FilterAdapter? = null
    private var mFaceMakeupAdapter: FaceMakeupAdapter? = null
    /**
     * The same list is given to FilterAdapter, so a click position indexes both the adapter and
     * this list.
     */
    private var mFilters: List<BeautyPanelItem?>? = null
    /**
     * Set by onTabSelected: 0 is skin beauty, 2 is makeup and 3 is filter. The seek bar and reset
     * handlers choose their branch by this value.
     */
    private var tabType = 0

    /**
     * -1 means no beauty box is chosen; seekToSeekBar(Int) and onChangeFaceBeautyLevel return at
     * once for it.
     */
    private var skinBeautyId = -1

    private var mBottomLayoutAnimator: ValueAnimator? = null
    private var mOnMpItemClickListener: MakeupItemClickListener? = null
    private var mOnFUControlListener: FuControlListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflates the layout into this view and binds the result; all the init calls below read
        // binding, so they must come after this line.
        val inflate = inflate(context, R.layout.layout_fu_beauty_control, this)
        binding = FuBeautyControlBinding.bind(inflate)
        this.mFilters = BeautyPanelItem.values().toList()

        initViewFilterRecycler()
        initMakeupRecycler()
        initListener()
    }

    /**
     * Kotlin runs this null initializer before the secondary constructor's body, so the assignment
     * made in the constructor is kept.
     */
    private var binding: FuBeautyControlBinding? = null

    /**
     * On a makeup click, looks up the item's stored level by its resolved name string, moves the
     * seek bar there, then sends the level and after it the item's effects.
     */
    inner class MakeupItemClickListener : BaseRecyclerAdapter.OnItemClickListener<FaceMakeup?> {
        override fun onItemClick(adapter: BaseRecyclerAdapter<FaceMakeup?>?, view: View?, position: Int) {
            val item = adapter?.getItem(position)
            val context = view?.context
            val resources = context?.resources
            val makeupName = if (view != null && context != null && resources != null) {
                resources.getString(item?.nameId ?: 0)
            } else {
                ""
            }
            var level = BeautyDataManager.makeupLevels[makeupName] //获取当前 mp 的进度值
            // A makeup never chosen before starts at full strength, 1.0f, which puts the seek bar
            // at progress 100.
            if (level == null) {
                level = 1.0f
                BeautyDataManager.makeupLevels.put(makeupName, level)
            }
            BeautyDataManager.makeupLevels.put(makeupName, level)
            seekToSeekBar(level)
            mOnFUControlListener?.onMakeupLevelChanged(level)
            mOnFUControlListener?.onMakeupEffectsChanged(item?.effects)
        }
    }

    /**
     * 初始化滤镜列表
     */
    private fun initViewFilterRecycler() {
        binding?.filterRecycler?.layoutManager =
            LinearLayoutManager(getContext(), HORIZONTAL, false)
        // Creating a new adapter each time drops the old selection; reset depends on this.
        mFilterRecyclerAdapter = FilterAdapter(this.mFilters)
        binding?.filterRecycler?.adapter = mFilterRecyclerAdapter

        (binding?.filterRecycler?.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        mFilterRecyclerAdapter?.setOnFilterItemClickListener(object : FilterAdapter.OnFilterItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Restores the filter's saved level before the switch; getFilterLevel also saves
                // that level and reports it to the listener.
                val filterName = mFilters?.get(position)?.filterName
                seekToSeekBar(getFilterLevel(filterName))
                mFilterRecyclerAdapter?.notifyDataSetChanged()
                // setFilter must run before the log and the listener call, because both read
                // BeautyDataManager.filterName afterwards.
                mFilters?.get(position)?.let { BeautyDataManager.setFilter(it) }
                SharedLogger.log(TAG, "onFuFilterItemClick :: position = $position, filterName = ${BeautyDataManager.filterName}")
                mOnFUControlListener?.onFilterChanged(BeautyDataManager.filterName)
            }
        })
    }

    /**
     * 初始化美妆列表
     */
    private fun initMakeupRecycler() {
        binding?.makeupRecycler?.layoutManager = LinearLayoutManager(getContext(), HORIZONTAL, false)
        binding?.makeupRecycler?.setHasFixedSize(true)

        (binding?.makeupRecycler?.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)

        binding?.makeupRecycler?.layoutManager =
            LinearLayoutManager(getContext(), HORIZONTAL, false)
        // reset calls this method again, and this check stops a second spacing decoration from
        // being stacked on the list.
        if (binding?.makeupRecycler?.itemDecorationCount == 0) {
            binding?.makeupRecycler?.addItemDecoration(
                SpaceItemDecoration(
                    0, resources.getDimensionPixelSize(R.dimen.x15)
                )
            )
        }

        // The adapter is rebuilt from the default makeup list on each call.
        mFaceMakeupAdapter = FaceMakeupAdapter(context, FaceMakeupDefaults.getDefaultMakeups())
        mOnMpItemClickListener = MakeupItemClickListener()
        mFaceMakeupAdapter?.setOnItemClickListener(mOnMpItemClickListener)
        binding?.makeupRecycler?.adapter = mFaceMakeupAdapter
    }

    /**
     * 重置皮肤美化
     */
    private fun updateDefaultSkinBeauty() {

        // Resets all six skin and face values first, then reports each one, so the listener gets
        // only reset values.
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_blur_level)
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_color_level)
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_eye_enlarge)
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_cheek_thinning)
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_intensity_chin)
        BeautyDataManager.resetBeautyValue(R.id.beauty_box_intensity_forehead)

        mOnFUControlListener?.onCheekThinningChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_cheek_thinning))
        mOnFUControlListener?.onEyeEnlargeChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_eye_enlarge))
        mOnFUControlListener?.onColorLevelChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_color_level))
        mOnFUControlListener?.onChinIntensityChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_intensity_chin))
        mOnFUControlListener?.onForeheadIntensityChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_intensity_forehead))
        mOnFUControlListener?.onBlurLevelChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_blur_level))

        // Moves the seek bar to the reset value of the box now selected; nothing happens if
        // skinBeautyId is -1.
        seekToSeekBar(skinBeautyId)
    }

    /**
     * Selects blur as the default skin item and wires the tab, group, seek bar and reset handlers.
     */
    private fun initListener() {
        //默认选中磨皮
        mOnFUControlListener?.onBlurLevelChanged(BeautyDataManager.getBeautyValue(R.id.beauty_box_blur_level))
        seekToSeekBar(R.id.beauty_box_blur_level)
        skinBeautyId = R.id.beauty_box_blur_level
        onChangeFaceBeautyLevel(skinBeautyId)
        setCheckedStateForView(skinBeautyId, true)

        //初始化美颜和滤镜的 tab 切换按钮
        binding?.tabView?.setOnFuTabViewListener(object : FuTabView.TabSelectedListener {
            // Any other tab id hides all three lists.
            override fun onTabSelected(tabViewId: Int) {
                tabType = tabViewId
                binding?.skinBeautyScroll?.visibility = if (tabViewId == 0) VISIBLE else GONE //显示皮肤美化的列表
                binding?.filterRecycler?.visibility = if (tabViewId == 3) VISIBLE else GONE //显示滤镜列表
                binding?.makeupRecycler?.visibility = if (tabViewId == 2) VISIBLE else GONE //显示美妆列表
            }
        })

        //初始化皮肤美化的 group 监听
        binding?.beautyBoxGroup?.setOnCheckedChangeListener { _, checkedId ->
            skinBeautyId = checkedId
            // The seek bar is moved before the level is reported, and that programmatic move is
            // then ignored by the progress listener's fromUser check.
            seekToSeekBar(skinBeautyId)
            onChangeFaceBeautyLevel(skinBeautyId)
        }

        binding?.seekBar?.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user write values; changes made by seekToSeekBar pass fromUser
                // as false, so they are not stored again.
                if (!fromUser) return

                // This undoes seekToSeekBar's mapping. On the chin range -50..50, progress 10
                // gives (10 + 50) / 100 = 0.6; on 0..100, progress 40 gives 0.4.
                val currentPosition: Float = (progress - (seekBar?.min ?: 0)) * 1.0f / 100
                val level = currentPosition

                // 美肌调节
                if (tabType == 0) {
                    // Uses the group's checked box rather than skinBeautyId, falling back to 0
                    // when the binding is missing.
                    val id = binding?.beautyBoxGroup?.checkedBeautyBoxId ?: 0
                    BeautyDataManager.setBeautyValue(id, level)

                    onChangeFaceBeautyLevel(binding?.beautyBoxGroup?.checkedBeautyBoxId ?: 0)
                } else if (tabType == 2) { // 美妆调节
                    // Uses the first entry in the adapter's selectedItems as the makeup whose
                    // level changes.
                    val makeupName = mFaceMakeupAdapter?.selectedItems?.valueAt(0)
                    BeautyDataManager.makeupLevels.put(resources.getString(makeupName?.nameId ?: 0), level)
                    mOnFUControlListener?.onMakeupLevelChanged(level)
                } else if (tabType == 3) { // 滤镜调节
                    // Builds the same "FilterLevel_<name>" key that getFilterLevel and
                    // setFilterLevel use, for the adapter's selected filter.
                    val filterName = mFilterRecyclerAdapter?.filters?.get(mFilterRecyclerAdapter?.selectedPosition ?: 0)?.filterName
                    BeautyDataManager.filterLevels.put("FilterLevel_$filterName", level)
                    mOnFUControlListener?.onFilterLevelChanged(level)
                }
            }
        })

        //重置按钮 -> 皮肤美化/滤镜
        binding?.resetLayout?.setOnClickListener {
            // The skin reset runs on every tab, but the filter reset runs only when the filter tab
            // is showing.
            updateDefaultSkinBeauty() // 重置皮肤美化

            if (tabType == 3) {
                // Sets the current filter's level to 0 and switches back to Normal, then moves the
                // list's selection to the new filterName.
                seekToSeekBar(0.0f)
                val filterName = mFilterRecyclerAdapter?.filters?.get(mFilterRecyclerAdapter?.selectedPosition ?: 0)?.filterName
                BeautyDataManager.filterLevels.put("FilterLevel_$filterName", 0.0f)
                mOnFUControlListener?.onFilterLevelChanged(0.0f)
                BeautyDataManager.setFilter(BeautyPanelItem.Normal) // 重置滤镜
                mOnFUControlListener?.onFilterChanged(BeautyDataManager.filterName)
                updateViewFilterRecycler()
                mFilterRecyclerAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 滤镜改变的时候更新 view
     */
    private fun updateViewFilterRecycler() {
        SharedLogger.log(TAG, "updateViewFilterRecycler :: ${BeautyDataManager.filterName}")
        // Selection is matched by filter name, not by position.
        mFilterRecyclerAdapter?.setSelectedFilter(BeautyDataManager.filterName)
    }

    /**
     * 更新皮肤美化
     */
    private fun updateViewSkinBeauty() {
        binding?.skinBeautyLayout?.visibility = VISIBLE
        // Sends 1.0f while skin beauty is enabled; otherwise it sends the stored skinBeautyValue.
        mOnFUControlListener?.onSkinBeautyChanged(
            if (BeautyDataManager.isSkinBeautyEnabled) 1.0f else BeautyDataManager.skinBeautyValue,
        )
        //同步美颜选项状态
        this.onChangeFaceBeautyLevel(R.id.beauty_box_blur_level)
        this.onChangeFaceBeautyLevel(R.id.beauty_box_color_level)
    }

    /**
     * 更新大眼瘦脸数值
     */
    private fun updateViewFaceShape() {
        binding?.faceShapeLayout?.visibility = VISIBLE
        binding?.faceShapeSecondaryLayout?.visibility = VISIBLE

        //同步美颜选项状态
        onChangeFaceBeautyLevel(R.id.beauty_box_eye_enlarge)
        onChangeFaceBeautyLevel(R.id.beauty_box_cheek_thinning)
        onChangeFaceBeautyLevel(R.id.beauty_box_intensity_chin)
        onChangeFaceBeautyLevel(R.id.beauty_box_intensity_forehead)
    }

    /**
     * 修改程度后的回调方法
     *
     * @param id 美颜选项
     */
    private fun onChangeFaceBeautyLevel(id: Int) {
        if (id == -1) {
            return
        }

        // The safe cast skips the open-state update for ids that are not BeautyBox views, but the
        // listener is still notified.
        val beautyBox = findViewById<View?>(id) as? BeautyBox
        beautyBox?.isOpen = BeautyDataManager.isBeautyEnabled(id)

        // An id outside the six listed cases sends nothing.
        mOnFUControlListener?.let {
            when(id) {
                R.id.beauty_box_blur_level -> mOnFUControlListener?.onBlurLevelChanged(BeautyDataManager.getBeautyValue(id))
                R.id.beauty_box_color_level -> mOnFUControlListener?.onColorLevelChanged(BeautyDataManager.getBeautyValue(id))
                R.id.beauty_box_eye_enlarge -> mOnFUControlListener?.onEyeEnlargeChanged(BeautyDataManager.getBeautyValue(id))
                R.id.beauty_box_cheek_thinning -> mOnFUControlListener?.onCheekThinningChanged(BeautyDataManager.getBeautyValue(id))
                R.id.beauty_box_intensity_chin -> mOnFUControlListener?.onChinIntensityChanged(BeautyDataManager.getBeautyValue(id))
                R.id.beauty_box_intensity_forehead -> mOnFUControlListener?.onForeheadIntensityChanged(BeautyDataManager.getBeautyValue(id))
            }
        }
    }

    /**
     * 按美颜选项设置 seekBar，下巴和额头的范围为 -50~50
     */
    private fun seekToSeekBar(id: Int) {
        if (id == -1) {
            return
        }

        // Chin and forehead use a range centred on zero; every other id uses 0..100.
        val level = BeautyDataManager.getBeautyValue(id)
        var min = 0
        var max = 100
        if (id == R.id.beauty_box_intensity_chin || id == R.id.beauty_box_intensity_forehead) {
            min = -50
            max = 50
        }
        seekToSeekBar(level, min, max)
    }

    /**
     * 设置美颜 tab 的 seekBar 的状态
     */
    private fun seekToSeekBar(level: Float) {
        seekToSeekBar(level, 0, 100)
    }

    /**
     * 设置美颜 tab 的 seekBar 的状态
     */
    private fun seekToSeekBar(level: Float, min: Int, max: Int) {
        binding?.seekBar?.visibility = VISIBLE
        binding?.seekBar?.min = min
        binding?.seekBar?.max = max
        // Truncates toward zero. Level 0.73 on 0..100 gives 73, and level 0.6 on -50..50 gives -50
        // + 100 × 0.6 = 10.
        binding?.seekBar?.progress = (min + (max - min) * level).toInt()
    }

    /**
     * 设置美颜选项的选中状态
     */
    private fun setCheckedStateForView(id: Int, checked: Boolean) {
        val view = findViewById<View?>(id)
        if (view != null && view is BeautyBox) {
            view.isChecked = checked
        }
    }

    /**
     * 获取当前滤镜选中的强度值
     */
    fun getFilterLevel(filterName: String?): Float {
        // A filter with no saved level gets 1.0f. That value is written back and reported at once,
        // so the listener is notified on every call.
        val level = BeautyDataManager.filterLevels["FilterLevel_$filterName"] ?: 1.0f // 当前 seekbar 显示的滤镜强度
        setFilterLevel(filterName, level)

        return level
    }

    /**
     * 保存滤镜强度并通知监听
     */
    fun setFilterLevel(filterName: String?, level: Float) {
        BeautyDataManager.filterLevels.put("FilterLevel_$filterName", level)
        mOnFUControlListener?.onFilterLevelChanged(level)
    }

    /**
     * Sends the stored skin and face values to the listener again and syncs the filter selection
     * with BeautyDataManager.
     */
    fun onResume() {
        updateViewSkinBeauty()
        updateViewFaceShape()
        updateViewFilterRecycler()
    }

    /**
     * Repeats the constructor's init sequence: new adapters, listeners attached again, and blur
     * selected as the default.
     */
    fun reset() {
        this.mFilters = BeautyPanelItem.values().toList()
        initViewFilterRecycler()
        initMakeupRecycler()
        initListener()
    }

    /**
     * This setter is the only place the listener is assigned, so notifications sent during
     * construction are dropped; onResume and reset send them again.
     */
    fun setOnFUControlListener(listener: FuControlListener?) {
        mOnFUControlListener = listener
    }

    fun setOnTouchStateListener(listener: FuTouchStateImageView.TouchStateListener?) {
        binding?.touchStateImage?.setOnTouchStateListener(listener)
    }

    private fun changeBottomLayoutAnimator(start: Int, end: Int) {
        // Ending the running animator snaps it to its final height before the new animation starts
        // from its own start value.
        if (this.mBottomLayoutAnimator != null && this.mBottomLayoutAnimator!!.isRunning) {
            mBottomLayoutAnimator?.end()
        }
        this.mBottomLayoutAnimator = ValueAnimator.ofInt(start, end).setDuration(150)
        mBottomLayoutAnimator?.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Int

                // When the view has no layout params yet, that frame is skipped.
                val layoutParams = getLayoutParams() ?: return@AnimatorUpdateListener
                layoutParams.height = value

                // While the height is above zero, RelativeLayout params pin the panel to the
                // parent's bottom edge; other layout types only get the height change.
                if (value > 0) {
                    val lp = layoutParams as? RelativeLayout.LayoutParams
                    lp?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }

                this.setLayoutParams(layoutParams)
            }
        )
        mBottomLayoutAnimator?.start()
    }

    // 显示底部动画
    fun showBottomLayoutAnimator() {
        // Grows the height from 0 to 224dp over 150 ms; hideBottomLayoutAnimator runs the same
        // range in reverse.
        this.changeBottomLayoutAnimator(DpUtils.dpToPx(0), DpUtils.dpToPx(224))
    }

    // 隐藏底部动画
    fun hideBottomLayoutAnimator() {
        this.changeBottomLayoutAnimator(DpUtils.dpToPx(224), DpUtils.dpToPx(0))
    }

    companion object {
        const val TAG = "FuBeautyControlView"
    }
}
