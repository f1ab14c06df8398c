/*
 * Edits a short name in a bottom sheet, with a live character counter and a confirm button that is
 * enabled or disabled as the input changes. newInstance packs every option into the arguments
 * bundle and sets the listener directly. onCreate unpacks the options into fields, and
 * onCreateView inflates the layout once and then runs initView. initView attaches the text watcher
 * before filling the field, so the prefilled text already sets the counter and the confirm state.
 * Confirm passes the text through trimTxtBlank, hands it to the listener together with the dialog
 * itself, then dismisses the sheet and hides the keyboard.
 */
package com.quararo.login.register.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.core.common.utils.AppContextHolder
import com.core.uikit.containers.BaseBottomDialogFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.login.api.databinding.RoomHolder
import com.quararo.login.register.LoginFeature
import app.util.KeyboardUtils
import app.log.SharedLogger
import app.login.StringResources
import app.util.ScreenUtils

/**
 * Bottom sheet for entering or modifying a name. The trimmed, collapsed text goes to the listener
 * on confirm in both modes.
 */
class NicknameDialog : BaseBottomDialogFragment() {

    companion object {

        const val TAG = "NicknameDialog"

        const val PARAM_MAX_LEN = "max_length"
        const val PARAM_NAME = "name"
        const val PARAM_NOTE_NAME = "note_name"
        const val PARAM_TITLE = "title"
        const val PARAM_MULTI_LINES = "multilines"
        const val PARAM_SAVE_BLANK = "saveBlank"
        const val PARAM_IS_MODIFY = "modify_name"

        const val DEFAULT_LEN = 16

        /**
         * Only name and listener must be given. The default title is looked up as a string
         * resource through the application context at call time.
         */
        fun newInstance(
            name: String?,
            maxLen: Int = DEFAULT_LEN,
            title: String = AppContextHolder.getAppContext().resources.getString(StringResources.register_nickname_title),
            multiLines: Boolean = false,
            saveBlank: Boolean = false,
            isModify: Boolean = false,
            noteName: String? = null,
            listener: (String, NicknameDialog) -> Unit
        ): NicknameDialog {
            val dialogFragment = NicknameDialog()

            val params = Bundle().apply {
                putInt(PARAM_MAX_LEN, maxLen)
                putString(PARAM_NAME, name)
                putString(PARAM_NOTE_NAME, noteName)
                putString(PARAM_TITLE, title)
                putBoolean(PARAM_MULTI_LINES, multiLines)
                putBoolean(PARAM_SAVE_BLANK, saveBlank)
                putBoolean(PARAM_IS_MODIFY, isModify)
            }
            dialogFragment.arguments = params
            LoginFeature.loginModule.info(TAG, "")
            dialogFragment.setListener(listener)

            return dialogFragment
        }

    }

    private var binding: RoomHolder? = null
    /**
     * Sets the limit of the input's LengthFilter and the denominator shown in the counter text.
     */
    private var mMaxLength = DEFAULT_LEN
    private var mName: String? = null
    /**
     * In modify mode, a non-empty noteName replaces mName both as the prefilled text and as the
     * value the input must differ from.
     */
    private var noteName: String? = null
    private var mTitle: String? = null
    private var mMultiLines: Boolean = false
    private var mSaveBlank: Boolean = false

    private var isModifyName: Boolean = false

    private var mListener: ((String, NicknameDialog) -> Unit)? = null

    /**
     * Leaves the view unchanged when it is null or its layout params are not ConstraintLayout
     * params; heightDp is converted with ScreenUtils.dp2px.
     */
    private fun changeHeight(v: EditText?, heightDp: Float) {
        val params = v?.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            params.height = ScreenUtils.dp2px(heightDp)
            v.layoutParams = params
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        binding?.nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // In modify mode, confirm is enabled whenever the text differs from the reference
            // name, so an emptied field can be confirmed. In create mode without saveBlank, the
            // text needs at least two characters, must not be all blank, and must differ from
            // mName; with mName "Al", "A" and "Al" disable it and "Ann" enables it. In create mode
            // with saveBlank, the watcher leaves the state alone.
            override fun afterTextChanged(s: Editable?) {
                val msg = s?.toString()
                if (isModifyName) {
                    if (noteName.isNullOrEmpty()) {
                        binding?.confirmButton?.isEnabled = msg != mName
                    } else {
                        binding?.confirmButton?.isEnabled = msg != noteName
                    }
                } else {
                    if (!mSaveBlank)
                        binding?.confirmButton?.isEnabled =
                            msg != null && !msg.isBlank() && msg.length > 1 && msg != mName
                }

                // Counts raw characters before trimming; five typed characters with the default
                // limit show 5/16.
                binding?.counterText?.text = "${s?.length ?: 0}/$mMaxLength"
            }
        })

        // The listener runs before the dismiss and receives this dialog as its second argument.
        binding?.confirmButton?.setOnClickListener {
            val msg = binding?.nameInput?.text?.toString()
            val afterTrimmed = trimTxtBlank(msg)
            SharedLogger.debug(
                TAG,
                "finishBtn :: click :: trim.text = #$afterTrimmed#"
            )

            // Confirm passes the trimmed text to the listener in both modes.
            run {
                val text = afterTrimmed
                mListener?.invoke(text.toString(), this@NicknameDialog)
            }

            dismissAllowingStateLoss()
            activity?.let { KeyboardUtils.hideKeyboard(it, binding?.nameInput) }
        }

        // These setText calls trigger the watcher attached above, which sets the counter and the
        // confirm state for the prefilled text.
        if (isModifyName) {
            if (noteName.isNullOrEmpty()) {
                binding?.nameInput?.setText(mName)
            } else {
                binding?.nameInput?.setText(noteName)
            }
            binding?.tipText?.visibility = View.VISIBLE
            // The tip always quotes mName, even when noteName is the prefilled text.
            context?.let { binding?.tipText?.text = it.getString(StringResources.modify_name_tip, mName) }
        } else {
            binding?.nameInput?.setText(mName)
            binding?.tipText?.visibility = View.GONE

        }
        binding?.titleText?.setText(mTitle)
        // Runs after setText, so it overrides the state the watcher just computed. In create mode
        // the watcher never changes it again.
        if (mSaveBlank) {
            binding?.confirmButton?.isEnabled = true
        }
        // Both branches cap input at mMaxLength. Multi-line gets a 130dp box; single-line gets a
        // 45dp box with 64dp end padding and is held to one line.
        if (mMultiLines) {
            binding?.nameInput?.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
            changeHeight(binding?.nameInput, 130f)
            binding?.nameInput?.setPaddingRelative(
                ScreenUtils.dp2px(10f), ScreenUtils.dp2px(14f),
                ScreenUtils.dp2px(10f), ScreenUtils.dp2px(30f)
            )
        } else {
            binding?.nameInput?.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
            changeHeight(binding?.nameInput, 45f)
            binding?.nameInput?.setPaddingRelative(
                ScreenUtils.dp2px(10f), ScreenUtils.dp2px(14f),
                ScreenUtils.dp2px(64f), ScreenUtils.dp2px(0f)
            )
            binding?.nameInput?.isSingleLine = true
            binding?.nameInput?.setLines(1)
        }
        binding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                activity?.let { KeyboardUtils.hideKeyboard(it, binding?.nameInput) }
            }

        })

        // Focus moves to the input last, after its text, filters and size are set.
        binding?.nameInput?.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt's default covers a missing key, and the elvis covers missing arguments.
        mMaxLength = arguments?.getInt(PARAM_MAX_LEN, DEFAULT_LEN) ?: DEFAULT_LEN
        mName = arguments?.getString(PARAM_NAME)
        noteName = arguments?.getString(PARAM_NOTE_NAME)
        mTitle = arguments?.getString(PARAM_TITLE)
        mMultiLines = arguments?.getBoolean(PARAM_MULTI_LINES) ?: false
        mSaveBlank = arguments?.getBoolean(PARAM_SAVE_BLANK) ?: false
        isModifyName = arguments?.getBoolean(PARAM_IS_MODIFY) ?: false
    }


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = RoomHolder.inflate(inflater, container, false)
            // Adjust-resize lets the window shrink for the soft keyboard while the sheet is open.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Replaces any earlier listener; with null, confirm only dismisses.
     */
    fun setListener(listener: ((String, NicknameDialog) -> Unit)? = null) {
        mListener = listener
    }

    // Trims the text and collapses runs of the same space, newline or tab into one
    private fun trimTxtBlank(msg: String?): StringBuilder {
        // trim drops leading and trailing characters up to the space character, so the first kept
        // character is never a space, newline or tab, and result.last() is reached only on a
        // non-empty builder. For example, " a  \n\nb " becomes "a \nb", while an alternating " \t
        // \t" run is kept, because only repeats of the same character are dropped.
        val text = if (msg != null) msg.trim() else ""
        SharedLogger.debug(TAG, "finishBtn :: click :: text = #$text#")
        val result = StringBuilder()
        for (c in text) {
            if ((c == ' ' || c == '\n' || c == '\t') && result.last() == c) {
                continue
            }
            result.append(c)
        }
        return result
    }
}
