/*
 * An abstract FrameLayout base for gift sub-panels that implements GiftListView. setData either
 * shows an empty-state view or hands the list to one of three subclass init methods, chosen by
 * mOrientation. Subclasses supply the layout, the pager and the empty-state views; bindView and
 * getRecyclerView are called from this base constructor. For horizontal paging, addIndicators
 * creates a snap helper and a dot indicator on first use, and a page listener keeps mCurrentPage
 * in step with the snap helper. resetIndex, which show also calls, returns the pager, the snap
 * helper, the dots and the page counter to page 0.
 */
package com.business.gift.panel.subpanel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.type.PageType
import app.chat.type.TabStyle
import res.GiftStyleable
import app.log.SharedLogger
import app.util.ScreenUtils
import com.business.gift.common.widget.DotIndicator
import com.business.gift.common.widget.GiftRecyclerViewPager
import com.business.gift.common.widget.PagerSnapHelper
import com.core.common.bean.gift.Gift
import gift.panel.GiftListView
import gift.panel.GiftListView.GiftItemListener
import gift.panel.GiftListView.GiftListAdapter
import gift.panel.GiftListView.ListOrientation

abstract class GiftSubPView @JvmOverloads constructor(
    context:Context, attributeSet: AttributeSet? = null, defStyle:Int = 0
): FrameLayout(context, attributeSet, defStyle), GiftListView {
    companion object {
        /**
         * Items per snapped page. The same value sizes the PagerSnapHelper and divides the gift
         * count into dots.
         */
        const val PAGE_ITEM_COUNT = 8
    }

    private val TAG="GiftSubPanel"
    override var mOrientation: ListOrientation = ListOrientation.HORIZONTAL
    override var mPanelType: PageType = PageType.PARTY
    private var mSnapHelper: PagerSnapHelper? = null
    private var mDotIndicator: DotIndicator?=null
    /**
     * Read from the isBlackBg attribute, defaulting to true when it is absent. Subclasses pass it
     * to addIndicators.
     */
    var mIsBlackBg: Boolean = true
    /**
     * Set by the snap helper's page listener, passed to setDotCount as the selected dot, and
     * zeroed by resetIndex.
     */
    private var mCurrentPage: Int = 0

    /**
     * Shared list that the subclass init methods clear and refill on every call.
     */
    var mData: ArrayList<Gift> = ArrayList()
    private var mView: View?=null
    private var mGiftRecyclerView: GiftRecyclerViewPager?=null
    private var mAdapter: GiftListAdapter<out RecyclerView.ViewHolder>? = null
    private var mIndicatorsLayout: LinearLayout?=null

    init {
        // These abstract calls run inside this constructor, so subclass overrides execute before
        // the subclass's own property initializers.
        mView = bindView()
        mGiftRecyclerView = getRecyclerView()
        mIndicatorsLayout = LinearLayout(context)
        // The TypedArray is recycled right after the single boolean is read.
        val typedArray = context.obtainStyledAttributes(attributeSet, GiftStyleable.GiftSubPanel, 0, 0)
        mIsBlackBg = typedArray.getBoolean(GiftStyleable.GiftSubPanel_isBlackBg, true)
        typedArray.recycle()
    }

    abstract fun bindView(): View

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On down and on up, this asks the parent not to intercept touches, and the flag set on
        // down holds for the rest of that gesture under standard ViewGroup handling. The event is
        // still dispatched normally.
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP ->{
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun addIndicators(giftSize: Int,  isBlackBg: Boolean) {
        SharedLogger.warn(TAG, "addDotIndicators :: giftSize = $giftSize")
        // One-time setup, which runs only when a pager exists and the snap helper or the dot
        // indicator has not been created yet.
        if (mGiftRecyclerView!=null && (mSnapHelper==null || mDotIndicator==null)) {
            val params:LayoutParams? = mGiftRecyclerView?.layoutParams as LayoutParams?
            if (params!=null) {
                // The 20dp bottom margin leaves room for the 20dp-high indicator row placed at the
                // bottom.
                params.bottomMargin = ScreenUtils.dpToPx(20f)
                mGiftRecyclerView?.layoutParams = params
                SharedLogger.debug(TAG, "set MarginBottom 20dp")
            }
            mSnapHelper = PagerSnapHelper(PAGE_ITEM_COUNT)
            mSnapHelper?.attachToRecyclerView(mGiftRecyclerView!!)

            mIndicatorsLayout?.setHorizontalGravity(Gravity.CENTER)
            (mView as ViewGroup).addView(mIndicatorsLayout)
            // LayoutParams here is FrameLayout.LayoutParams. The gravity and size block runs only
            // when addView has assigned non-null params.
            val indicatorParams  = mIndicatorsLayout?.layoutParams as LayoutParams?
            if (indicatorParams!=null) {
                SharedLogger.debug(TAG, "dotIndicator is bottom and center")
                indicatorParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                indicatorParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                indicatorParams.height = ScreenUtils.dpToPx(20f)
                mIndicatorsLayout?.layoutParams = indicatorParams
                SharedLogger.debug(TAG, "setDotIndicator layoutParam")
            }
            mDotIndicator = DotIndicator(context, mIndicatorsLayout, isBlackBg)
            mDotIndicator?.attachPager(mSnapHelper)

            mSnapHelper?.setOnPageChangeListener(object : PagerSnapHelper.OnPageChangeListener {
                override fun onPageChanged(pageIndex: Int) {
                    mCurrentPage = pageIndex
                    SharedLogger.debug(TAG, "SnapHelper setPageListener :: $mCurrentPage")
                }
            })
        }
        // Runs 100ms later on this view's queue and uses mCurrentPage as it stands then. Ceiling
        // division: 17 gifts give 17/8 = 2 with remainder 1, so 3 dots; 16 give 2; 0 give 0.
        postDelayed({
            var indicatorCount = giftSize/PAGE_ITEM_COUNT
            if (giftSize % PAGE_ITEM_COUNT != 0) {
                indicatorCount++
            }
            SharedLogger.debug(TAG, "addDotIndicators ::  indocators count is $indicatorCount")
            mDotIndicator?.setDotCount(indicatorCount, mCurrentPage)
        }, 100L)
    }
    abstract fun getRecyclerView(): GiftRecyclerViewPager
    open fun getData(): ArrayList<out Gift> {
        return mData
    }
    abstract fun getNoDataView(): View
    abstract fun getPackageNoDataView(): View

    fun getFullTotalSize(limit: Int): Int {
        // Delegates to the pager's setTotalItemCount with the given count, or returns 0 when there
        // is no pager.
        return mGiftRecyclerView?.setTotalItemCount(limit)?:0
    }

    open fun getMAdapter(): GiftListAdapter<out RecyclerView.ViewHolder>? {
        return mAdapter
    }

    override fun hide() {
        visibility = GONE
    }

    abstract fun initHorLineView(list: List<Gift>)
    abstract fun initHorView(list: List<Gift>)
    abstract fun initVerView(list: List<Gift>)
    override fun refreshData() {
        refreshView()
    }
    abstract fun refreshView()

    fun resetIndex() {
        // Before addIndicators has run, only the pager scroll and the counter reset take effect,
        // because the other targets are still null.
        mGiftRecyclerView?.scrollToPosition(0)
        mSnapHelper?.scrollToPage(0)
        mSnapHelper?.setSnapPosition(0)
        mDotIndicator?.selectIndex(0)
        mCurrentPage = 0
    }
    open fun <T: RecyclerView.ViewHolder>setAdapter(adapter: GiftListAdapter<T>) {
        // Routes through setMAdapter so that a subclass override of setMAdapter receives the
        // adapter.
        setMAdapter(adapter)
    }

    override fun <T : Gift?> setData(tabIndex: String?, list: List<T>?) {
        // A null or empty list shows the backpack no-data view for the backpack tab and the
        // regular one for any other tab, then hides the pager. Only the view that matches tabIndex
        // is toggled; the other keeps its previous visibility.
        if (list.isNullOrEmpty()) {
            if (tabIndex == TabStyle.BACKPACK.value) {
                getPackageNoDataView()?.visibility = View.VISIBLE
            }else {
                getNoDataView()?.visibility = View.VISIBLE
            }
            getRecyclerView()?.visibility = View.GONE
        }else {
            if (tabIndex == TabStyle.BACKPACK.value) {
                getPackageNoDataView()?.visibility = View.GONE
            }
            else {
                getNoDataView()?.visibility = View.GONE
            }
            getRecyclerView()?.visibility = View.VISIBLE
            // Any other orientation leaves the pager visible but unfilled.
            when(mOrientation) {
                ListOrientation.HORIZONTAL -> {
                    initHorView(list as List<Gift>)
                }
                ListOrientation.VERTICAL -> {
                    initVerView(list as List<Gift>)
                }
                ListOrientation.HORIZONTAL_LINE -> {
                    initHorLineView(list as List<Gift>)
                }

                else -> {}
            }
        }
    }
    open fun setMAdapter(adapter: GiftListAdapter<out RecyclerView.ViewHolder>?) {
        mAdapter = adapter
    }

    abstract override fun setListener(mListener: GiftItemListener?)
    override fun show() {
        visibility = View.VISIBLE
        // Showing the panel also returns it to the first page.
        resetIndex()
    }

    abstract fun startItemAnimal(index: Int, count: Int, duration:Long)
}
