/*
 * A FrameLayout that lays tab views side by side at equal widths and, as tabs are picked, swaps
 * fragments in a host container by hiding the previous tab's fragment and showing or adding the
 * new one. Tabs are collected with addItem; setup then stores the FragmentManager, container id
 * and starting position and builds the views. Every selection, from a click, setup or state
 * restore, is posted and then run by selectTabInternal, which moves currentSelectPosition into
 * lastSelectPosition, updates the tab visuals, calls the listener and runs the fragment
 * transaction. The selected position is written to a BaseSavedState subclass and selected again
 * when state is restored.
 */
package com.core.uikit.navigationbar

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.res.BeautyLevelId
import app.res.LayoutRes
import app.res.UiKit
import app.util.ScreenUtils

class UiKitBottomNavigationBar : FrameLayout {
    private val TAG = UiKitBottomNavigationBar::class.java.simpleName
    private var mFragmentManager: FragmentManager? = null
    private var mContainerId = 0
    /**
     * List order defines each tab's position, which createTabs writes back onto the tab.
     */
    private var mTabList: ArrayList<UiKitBottomNavigationTab> = ArrayList<UiKitBottomNavigationTab>()
    /**
     * Holds -1 while nothing is set; before the first posted selection runs it holds the pending
     * starting position.
     */
    private var currentSelectPosition = -1
    /**
     * Stays -1 until the first successful selection, and selectTabInternal treats that value as
     * its first-selection flag; once set it never returns to -1.
     */
    private var lastSelectPosition = -1
    private var mSelectListener: TabSelectListener? = null
    private var mOnPlaceHolderSelectListener: UiKitBottomNavigationBar.PlaceHolderSelectListener? = null
    private var view: View? = null
    private var layoutOverlay: FrameLayout? = null
    private var tabContainer: LinearLayout? = null
    /**
     * Only createTabs reads this, so it must be set before setup to take effect.
     */
    var needHideTitle = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        UiKit.LOG.debug(TAG, "init()")
        // The framework saves a view's state only when the view also has an id.
        this.isSaveEnabled = true
        // With attachToRoot true, inflate returns the root, so view is this bar itself, and the
        // lookups below search its inflated children.
        view = LayoutInflater.from(context).inflate(
            LayoutRes.uikit_bottom_navigation_bar,
            this,
            true,
        )
        this.layoutOverlay =
            view?.findViewById<FrameLayout>(BeautyLevelId.layout_overlay)
        this.tabContainer =
            view?.findViewById<LinearLayout>(BeautyLevelId.tab_container)
    }


    private fun createTabs() {
        UiKit.LOG.info(TAG, "createTabs ::")
        // With no tabs, nothing is built or selected, so currentSelectPosition keeps its pending
        // value.
        if (this.mTabList.size == 0) {
            return
        }
        this.tabContainer?.removeAllViews()
        // every tab gets an equal share of the screen width
        val width = ScreenUtils.screenWidth / this.mTabList.size
        for (tab in this.mTabList) {
            UiKit.LOG.verbose(TAG, "createTabs :: position = " + tab.position + " tab = " + tab.tabTag)

            val layoutParams: ViewGroup.LayoutParams =
                ViewGroup.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            layoutParams.width = width
            tab.layoutParams = layoutParams
            // The click listener maps back to this index, so it must match the tab's place in
            // mTabList.
            tab.position = this.mTabList.indexOf(tab)
            tab.setOnClickListener(View.OnClickListener { view ->
                if (view !is UiKitBottomNavigationTab) return@OnClickListener
                this.selectTab(view.position)
            })
            tab.setNeedHideTitle(this.needHideTitle)
            tabContainer?.addView(tab)
            // All tabs start unselected; the posted selection below then applies the selected look
            // to one tab.
            tab.onUnSelect()
        }
        // Because selectTab posts, this runs after all tabs are added; an out-of-range pending
        // position is only logged.
        this.selectTab(this.currentSelectPosition)
    }

    /**
     * Any exception, such as a missing FragmentManager or a bad position, is printed and
     * swallowed, so by then the tab visuals and listener calls have already switched while the
     * fragments have not.
     */
    private fun doChangeTab(fromPosition: Int, newPosition: Int) {
        try {
            val newTab = this.requireTab(newPosition)
            val transaction = this.requireFragmentManager().beginTransaction()
            // On a first selection selectTabInternal passes the new position here as well, so the
            // hide targets the new tab's own fragment if it already has one.
            if (fromPosition != -1) {
                val lastTab = this.requireTab(fromPosition)
                val lastFragment = lastTab.fragmentInstance
                if (lastFragment != null) {
                    transaction.hide(lastFragment)
                }
            }
            // The fragment is created on first visit through the FragmentManager's factory and
            // registered under the tab's tag, unless the FragmentManager already holds one under that
            // tag (restored with a recreated activity). Later visits reuse the stored instance.
            newTab.fragmentInstance = newTab.fragmentInstance ?: this.requireFragmentManager().findFragmentByTag(newTab.tabTag)
            if (newTab.fragmentInstance == null) {
                val fragmentFactory = this.requireFragmentManager().fragmentFactory
                // A tab with no fragmentClass throws here; the catch below skips the whole
                // transaction, including the hide.
                val fragmentName = newTab.fragmentClass?.name
                    ?: throw RuntimeException("fragment classname must not be null")
                newTab.fragmentInstance =
                    fragmentFactory.instantiate(context.classLoader, fragmentName)
                val newFragment = newTab.fragmentInstance
                if (newFragment != null) {
                    // Adding under the tab tag lets findFragmentByTag above locate this fragment
                    // after the activity is recreated.
                    transaction.add(mContainerId, newFragment, newTab.tabTag)
                }
            } else {
                val newFragment = newTab.fragmentInstance
                if (newFragment != null) {
                    transaction.show(newFragment)
                }
            }
            // Unlike commit, this does not throw when the host state has already been saved, but
            // the change may be lost if state is restored.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws until setup has stored a FragmentManager.
     */
    fun requireFragmentManager(): FragmentManager {
        val fragmentManager = this.mFragmentManager
            ?: throw RuntimeException("FragmentManager must not be null")
        return fragmentManager
    }

    /**
     * getOrNull also returns null for negative positions, so -1 ends up in the exception.
     */
    private fun requireTab(position: Int): UiKitBottomNavigationTab {
        val tab = mTabList.getOrNull(position)
            ?: throw RuntimeException("tab not found at $position")
        return tab
    }

    private fun selectTabInternal(position: Int) {
        // An out-of-range position, such as -1 when no starting position was set, leaves all state
        // unchanged.
        if (position < 0 || position >= this.mTabList.size) {
            UiKit.LOG.error(TAG, "selectTab :: invalid position $position")
            return
        }
        val tab = this.requireTab(position)
        // Placeholder tabs change no position, visuals, callbacks or fragments.
        if(tab.justPlaceHolder){
            return;
        }

        val isInitial = (this.lastSelectPosition == -1)
        // The previous position must be shifted before the current one is overwritten. A first
        // selection has no previous tab (the current position may be -1), so it stands in for itself.
        this.lastSelectPosition = if (isInitial) position else this.currentSelectPosition
        this.currentSelectPosition = position
        // Example: selecting 2 first sets last=2, current=2; selecting 0 then sets last=2,
        // current=0 and takes the switch branch; selecting 0 again gives last=0, current=0 and a
        // reselect.
        val lastTab = this.requireTab(lastSelectPosition)
        if (isInitial) {
            tab.onSelect()
            this.mSelectListener?.onTabSelected(position, tab.tabTag)
            this.doChangeTab(lastSelectPosition, currentSelectPosition)
            UiKit.LOG.info(
                TAG,
                "selectTab :: INITIAL : position = $currentSelectPosition, fragment = ${tab.fragmentClass?.name}, instance = ${tab.fragmentInstance?.hashCode()}"
            )
        } else if (this.lastSelectPosition != this.currentSelectPosition) {
            // Order: visuals first, then selected before unselected callbacks, then the fragment
            // transaction.
            tab.onSelect()
            lastTab.onUnSelect()
            this.mSelectListener?.onTabSelected(currentSelectPosition, tab.tabTag)
            this.mSelectListener?.onTabUnselected(lastSelectPosition, lastTab.tabTag)
            this.doChangeTab(lastSelectPosition, position)
            UiKit.LOG.info(
                TAG,
                "selectTab :: SELECT : position = $currentSelectPosition, fragment = ${tab.fragmentClass?.name}, instance = ${tab.fragmentInstance?.hashCode()}"
            )
        } else {
            // A reselect changes neither visuals nor fragments; only the listener is told.
            this.mSelectListener?.onTabReselected(currentSelectPosition, tab.tabTag)
            UiKit.LOG.info(
                TAG,
                "selectTab :: RE-SELECT : position = $currentSelectPosition, fragment = ${tab.fragmentClass?.name}, instance = ${tab.fragmentInstance?.hashCode()}"
            )
        }
    }

    /**
     * Tabs added after setup are not shown until setup runs again, because only createTabs builds
     * views.
     */
    fun addItem(tab: UiKitBottomNavigationTab): UiKitBottomNavigationBar {
        UiKit.LOG.info(TAG, "addItem :: tab = $tab")
        mTabList.add(tab)
        return this
    }

    /**
     * Only the list is cleared; tab views, fragments and the selected position stay as they are.
     */
    fun cleanItems(): UiKitBottomNavigationBar {
        mTabList.clear()
        return this
    }

    fun findTabByTag(tag: String): UiKitBottomNavigationTab? {
        return mTabList.firstOrNull {
            // A tab with a null tag never matches.
            it.tabTag != null && it.tabTag == tag
        }
    }

    /**
     * This can be the pending starting position before the posted selection has run, or -1.
     */
    fun getCurrentPosition(): Int {
        return this.currentSelectPosition
    }

    fun getCurrentTab(): UiKitBottomNavigationTab? {
        val size = this.mTabList.size
        if (this.currentSelectPosition >= 0 && this.currentSelectPosition < size) {
            return this.mTabList[this.currentSelectPosition]
        }
        return null
    }

    fun getTabAt(position: Int): UiKitBottomNavigationTab? {
        return this.mTabList.getOrNull(position)
    }

    /**
     * The saved position is applied only while currentSelectPosition is -1; once setup has set a
     * position, the whole state goes to the else branch instead.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is UiKitBottomNavigationState && this.currentSelectPosition == -1) {
            val savedPosition = state.selectedPosition
            UiKit.LOG.debug(
                TAG,
                "onRestoreInstanceState :: before : savedPosition = $savedPosition, currentPosition = $currentSelectPosition"
            )
            // The superclass receives only the wrapped state it produced when saving.
            super.onRestoreInstanceState(state.superState)
            UiKit.LOG.debug(
                TAG,
                "onRestoreInstanceState :: restore : savedPosition = $savedPosition, currentPosition = $currentSelectPosition"
            )
            // A saved -1 means nothing was selected, so no selection is made.
            if (savedPosition >= 0) {
                UiKit.LOG.info(
                    TAG,
                    "onRestoreInstanceState :: restore select to $savedPosition"
                )
                // The posted selection finds lastSelectPosition at -1 and takes the
                // first-selection path, creating or finding the fragment by tag.
                this.selectTab(savedPosition)
            }
        } else {
            try {
                super.onRestoreInstanceState(state)
            } catch (e: Exception) {
                UiKit.LOG.error(
                    TAG,
                    "onRestoreInstanceState :: catch exception = $e"
                )
            }
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val parcelable: Parcelable? = super.onSaveInstanceState()
        // The saved value may be a pending position that was never applied.
        return UiKitBottomNavigationState(this.currentSelectPosition, parcelable)
    }

    /**
     * Posting defers selection to the view's message queue, so calls made during setup or restore
     * run after the current work, in the order they were posted.
     */
    fun selectTab(position: Int) {
        post {
            selectTabInternal(position)
        }
    }

    /**
     * Selects nothing; setup overwrites this value with its own initialPosition.
     */
    fun setInitialPosition(position: Int): UiKitBottomNavigationBar {
        this.currentSelectPosition = position
        return this
    }

    fun setOnPlaceHolderSelectListener(listener: PlaceHolderSelectListener?): UiKitBottomNavigationBar {
        return this
    }

    fun setOnSelectListener(listener: TabSelectListener?): UiKitBottomNavigationBar {
        this.mSelectListener = listener
        return this
    }

    /**
     * Tabs must be added, and needHideTitle set, before this call; it then builds the tabs and
     * selects initialPosition, 0 by default.
     */
    fun setup(
        fragmentManager: FragmentManager,
        containerId: Int,
        initialPosition: Int = 0,
    ): UiKitBottomNavigationBar {
        UiKit.LOG.info(
            TAG,
            "setup :: fragmentManager = $fragmentManager, containerId = $containerId, initialPosition =$initialPosition"
        )
        this.mFragmentManager = fragmentManager
        this.mContainerId = containerId
        this.currentSelectPosition = initialPosition

        this.createTabs()
        return this
    }

    interface PlaceHolderSelectListener {
    }

    interface TabSelectListener {
        /**
         * For a switch, onTabSelected for the new tab comes before onTabUnselected for the old
         * one.
         */
        fun onTabSelected(position: Int, tag: String?)
        fun onTabUnselected(position: Int, tag: String?)
        fun onTabReselected(position: Int, tag: String?)
    }

    class UiKitBottomNavigationState : View.BaseSavedState {
        var selectedPosition: Int
        val parcelable: Parcelable?

        constructor(selectedPosition: Int = -1, parcelable: Parcelable?) : super(parcelable) {
            this.selectedPosition = selectedPosition
            this.parcelable = parcelable
        }

        /**
         * Reads must follow writeToParcel: superclass fields first, then the position int.
         */
        constructor(source: Parcel) : super(source, UiKitBottomNavigationState::class.java.classLoader) {
            this.selectedPosition = source.readInt()
            // Kept equal to superState so both names refer to the same wrapped state.
            this.parcelable = superState
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
             * looks for it.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<UiKitBottomNavigationState> {
                override fun createFromParcel(source: Parcel) = UiKitBottomNavigationState(source)
                override fun newArray(size: Int) = arrayOfNulls<UiKitBottomNavigationState>(size)
            }
        }
    }
}
