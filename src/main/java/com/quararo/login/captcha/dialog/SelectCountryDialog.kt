package com.quararo.login.captcha.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analysis.BaseAnalysisSdk
import app.analytics.SensorsTracker
import app.country.CountryListAdapter
import app.country.CountryRegistry
import com.quararo.login.api.databinding.SelectCountryBinding
import app.util.ScreenUtils
import com.core.common.bean.login.CountryBean
import com.core.uikit.containers.BaseBottomDialogFragment
import com.quararo.login.captcha.view.WordsNavigation
import taskqueue.MainThread

class SelectCountryDialog : BaseBottomDialogFragment() {
    var mCountryList: ArrayList<CountryBean>? = null
    private var adapter: CountryListAdapter? = null
    var cb: ((CountryBean) -> Unit)? = null
    var dismissCb: DialogInterface.OnDismissListener? = null
    private var binding: SelectCountryBinding? = null

    private val wordSelectListener = object : WordsNavigation.WordSelectListener {
        override fun onWordSelected(word: String?) {
            if (word == null) return
            updateWord(word)
            updateListView(word)
        }
    }

    private fun initView() {
        binding?.wordsNavigation?.listener = wordSelectListener
        val manager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = manager
        context?.let {
            // A tap hands the country to the caller, then closes without needing a saved state.
            adapter = CountryListAdapter(it, mCountryList) { country ->
                if (country != null) cb?.invoke(country)
                dismissAllowingStateLoss()
            }
        }
        // An empty list given by the caller is filled with the built-in countries
        if (mCountryList != null && (mCountryList?.size ?: 0) == 0) {
            adapter?.getCountries()?.clear()
            adapter?.getCountries()?.addAll(CountryRegistry.getCountries())
        }

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addOnScrollListener(ScrollListener(manager, this))
    }


    // Keeps the letter index in step with the first visible country
    private class ScrollListener(private val manager: LinearLayoutManager, private val dialog: SelectCountryDialog) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            // getOrNull covers a position of -1 when no row is visible, passing a null key to the
            // index.
            val sortKey = dialog.adapter?.getCountries()?.getOrNull(firstVisibleItemPosition)?.sort_key
            dialog.binding?.wordsNavigation?.setTouchIndex(sortKey)
        }
    }

    private fun updateListView(word: String) {
        // Scrolls to the first country whose sort_key equals the tapped letter; if none matches,
        // the list stays where it is.
        for (i in 0 until (adapter?.getCountries()?.size ?: 0)) {
            val sortKey = adapter?.getCountries()?.get(i)?.sort_key
            if (word == sortKey) {
                val layoutManager = binding?.recyclerView?.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(i, 0)
                return
            }
        }
    }

    private fun updateWord(word: String) {
        binding?.tvWord?.text = word
        binding?.tvWord?.visibility = View.VISIBLE
        // Hides the letter half a second after each tap; earlier hides are not cancelled, so a
        // quick second tap can be hidden early.
        MainThread.runOnMainThread(500) { binding?.tvWord?.visibility = View.GONE }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData() {
        adapter?.notifyDataSetChanged()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Stretches the window to the full screen over a transparent background.
            window.setLayout(
                ScreenUtils.screenWidth(),
                ScreenUtils.screenHeight()
            )
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built once and kept, so a recreated view reuses the same list, adapter
        // and scroll listener instead of adding another.
        if (binding == null) {
            binding = SelectCountryBinding.inflate(inflater, container, false)
            initView()
        }
        binding?.wordsNavigation?.listener = wordSelectListener
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the letter listener so it no longer reaches into this dialog after the view is
        // gone.
        binding?.wordsNavigation?.listener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's listener runs after the base dismiss handling, for every dismissal path.
        dismissCb?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        val baseEvent = AnalyticsEvent("page_view")
        baseEvent.putBoolean("\$is_login_id", false)
        baseEvent.putString("\$title", "choose_language_page")
        baseEvent.putString("title_cn", "选择语言页")
        BaseAnalysisSdk.findService(SensorsTracker::class.java)?.track2(baseEvent)
    }

    companion object {
        fun newInstance(
            list: ArrayList<CountryBean>?,
            cb: ((CountryBean) -> Unit)?,
            dismissCb: DialogInterface.OnDismissListener?
        ): SelectCountryDialog {
            val dialog = SelectCountryDialog()
            dialog.mCountryList = list
            dialog.cb = cb
            dialog.dismissCb = dismissCb
            return dialog
        }
    }
}
