/*
 * Shows a bottom sheet of languages loaded through MemberRepository.getLanguages, pre-ticking
 * those named in a comma separated current selection. It reports the ticked names and the loaded
 * name map through a callback. newInstance puts the selection into the arguments and keeps the
 * callback as a field. onCreateView reads the selection in initData and then calls initView, which
 * requests the map. Only a successful, non-empty result fills the LanguageData rows, stores the
 * map in fullDatas and attaches EditLanguagesAdapter; the confirm and cancel buttons are wired
 * whatever the result.
 */
package com.member.ui.baseinfo

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.common.bean.member.LanguageData
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.member.databinding.DialogBottomListBinding
import app.log.LoggerFactory
import profile.MemberRepository
import res.WindowStyles
import router.Router
import java.util.LinkedHashMap

class EditLanguagesDialog : BaseBottomDialogFragment() {
    private var _binding: DialogBottomListBinding? = null
    private var language: String? = null
    /**
     * Rows built from the loaded map's values; getCheckedLanguage reads their checked flags when
     * confirm is pressed.
     */
    val languages = arrayListOf<LanguageData>()
    /**
     * Set only by newInstance and not kept in the arguments, so a re-created instance has none and
     * confirm only dismisses.
     */
    private var callback: ((ArrayList<String>, stringMaps : Map<String, String>?)->Unit)? = null
    /**
     * Stays null until a successful non-empty load, so confirming before then passes null as the
     * map.
     */
    var fullDatas : LinkedHashMap<String, String>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.setWindowAnimations(WindowStyles.dialogAnimation)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog.behavior.apply {
            isFitToContents = false
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogBottomListBinding.inflate(inflater, container, false)
        Router.attach(this)
        // initData must come first, because the ticked state is computed from language inside the
        // load result.
        initData()
        initView()
        LoggerFactory.getLogger().e(TAG, "onCreateView")
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initData(){
        val arguments = arguments
        language = arguments?.getString(PARAM_LANGUAGE)
    }

    private fun initView(){
        MemberRepository.getLanguages { success,stringMaps ->
            if (success && !stringMaps.isNullOrEmpty()) {
                // Cleared so a repeated result does not duplicate rows.
                languages.clear()
                this.fullDatas = stringMaps
                // The current selection arrives as a comma separated string
                val hashLanguage = language?.split(",")
                // Rows follow the map's order and hold its values, not its keys, so the selection
                // must name values: with map {en=English, fr=French} and language "French", only
                // French is ticked.
                stringMaps?.values?.forEach {
                    languages.add(LanguageData(it, hashLanguage?.contains(it) ?: false))
                }
                // The layout manager and adapter are set only here, so after a failed or empty
                // load the list has no adapter.
                _binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
                _binding?.recyclerView?.adapter = EditLanguagesAdapter(languages)
            }
        }

        _binding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Before a successful load this passes an empty list and a null map.
                callback?.invoke(getCheckedLanguage(), fullDatas)
                dismissAllowingStateLoss()
            }

        })
        _binding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Returns the checked language values in map order; returns an empty list when nothing is
     * ticked or nothing has loaded.
     */
    private fun getCheckedLanguage(): ArrayList<String> {
        val languages = arrayListOf<String>()
        for (data in this.languages) {
            if (data.checked) {
                languages.add(data.language)
            }
        }
        return languages
    }
    companion object {
        const val TAG = "EditMainPhotoDialog"
        private const val PARAM_LANGUAGE = "param_language"
        fun newInstance(language: String?,callback: ((ArrayList<String>, stringMaps : Map<String, String>?)->Unit)?): EditLanguagesDialog {
            val fragment = EditLanguagesDialog()
            val args = Bundle()
            args.putString(PARAM_LANGUAGE, language)
            fragment.arguments = args
            fragment.callback = callback
            return fragment
        }
    }
}
