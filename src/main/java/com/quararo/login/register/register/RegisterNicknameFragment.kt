/*
 * Collects a nickname during sign-up and passes the cleaned text on to RegisterBirthdayFragment.
 * Each edit runs check, which rejects listed special characters, collapses spaces with mergeSpaces
 * and requires 2 to 30 characters; showError then colours the field and turns the next button on
 * or off. onCreateView reads the auth id and LoginBean once, and they are forwarded unchanged.
 * onResume raises the keyboard and logs a page view.
 */
package com.quararo.login.register.register

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import com.core.common.bean.login.LoginBean
import com.core.uikit.containers.BaseImmersiveFragment
import com.quararo.login.api.R
import analytics.AnalyticsEvent
import com.quararo.login.api.databinding.FragmentRegisterNicknameBinding
import service.ServiceLocator
import navigation.DefaultNavigator as Navigator
import app.analytics.AnalyticsTracker
import app.util.KeyboardUtils

class RegisterNicknameFragment : BaseImmersiveFragment() {

    /**
     * Inflated once; a non-null binding makes onCreateView skip setup on later calls.
     */
    private var binding: FragmentRegisterNicknameBinding? = null
    private var mAuthId: String = ""
    private var mLoginBean: LoginBean? = null

    private fun check(nickname: String) {
        // Special characters are not allowed in a nickname
        val patternNickName = Regex("[`~!@#$^&*()=|{}':;',\\\\\\[\\].<>/?~！@#￥……&*（）——|{}【】‘；：”“'。，、？]")

        // A forbidden character shows the specific nickname_error text and skips the length check.
        val matcherNickName = patternNickName.containsMatchIn(nickname)
        if (matcherNickName) {
            showError(errorMsg = R.string.nickname_error)
            return
        }

        // Length is measured after trimming and merging, e.g. "  ab   c " becomes "ab c" (4) and
        // passes, while " a " becomes "a" (1) and fails.
        val replace = mergeSpaces(nickname)
        // Too short or too long calls showError with no message id, so the field turns red and
        // next is disabled, but errorText keeps whatever it showed before.
        if (replace.length in 2..30) {
            showError(false)
        } else
            showError()
    }

    private fun initView() {
        binding?.let {
            it.backButton.setOnClickListener { v ->
                val fragment = Navigator.getCurrentFragment()
                // The keyboard is hidden only when the current fragment has a null or blank tag,
                // then navigation goes back.
                if (fragment?.tag.isNullOrBlank()) {
                    KeyboardUtils.hideSoftInput(activity, binding?.nicknameEdit)
                }
                Navigator.goBack()
            }
            it.nicknameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val nickname = s.toString()
                    // Validation runs on each change, so the next button follows the latest text.
                    check(nickname)
                }
            })
            it.nextButton.setOnClickListener { v ->
                val nickname = it.nicknameEdit.text.toString()
                KeyboardUtils.closeSoftInput(activity, binding?.nicknameEdit)
                // The merged form, not the raw input, is forwarded to the birthday screen.
                Navigator.navigate(
                    RegisterBirthdayFragment.newInstance(
                        mAuthId,
                        mergeSpaces(nickname),
                        mLoginBean
                    )
                )
            }
            setOnBackListener {
                Navigator.goBack()
            }
        }
    }

    // Trims the text and collapses runs of spaces into a single space
    private fun mergeSpaces(str: String): String {
        val result = StringBuilder()
        // Trimming first keeps leading and trailing whitespace out; the last-character check then
        // drops each repeated inner space. Only the plain space is merged; tabs and other
        // characters are kept.
        for (s in str.trim().toCharArray()) {
            if (s == ' ') {
                if (result.isEmpty() || result.last() != ' ') {
                    result.append(s)
                }
            } else {
                result.append(s)
            }
        }
        return result.toString()
    }

    private fun showError(isShowError: Boolean = true, errorMsg: Int = 0) {
        if (isShowError) {
            binding?.let {
                // Message id 0 means the current error text is kept and only the field is
                // recoloured.
                if (errorMsg != 0) {
                    it.errorText.isInvisible = false
                    it.errorText.setText(errorMsg)
                }
                it.nicknameLine.setBackgroundColor(Color.parseColor("#FF0100"))
                it.nicknameEdit.setTextColor(Color.parseColor("#FF0100"))
                it.nextButton.isEnabled = false
            }
            return
        }
        binding?.let {
            // isInvisible keeps the error text's space in the layout, so the form does not shift.
            it.errorText.isInvisible = true
            it.nicknameEdit.setTextColor(Color.parseColor("#3B374E"))
            it.nicknameLine.setBackgroundColor(Color.parseColor("#BBBBBB"))
            it.nextButton.isEnabled = true
        }
    }

    companion object {
        const val PARAM_AUTH_ID = "auth_id"
        const val PARAM_MALE_NAME = "male_name"
        const val PARAM_FEMALE_NAME = "female_name"
        const val PARAM_FACE_BOOK_INFO = "facebook_memberinfo"

        fun newInstance(
            authId: String,
            maleName: String?,
            femaleName: String?,
            loginBean: LoginBean?
        ): RegisterNicknameFragment {
            val fragment = RegisterNicknameFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_AUTH_ID, authId)
            bundle.putString(PARAM_MALE_NAME, maleName)
            bundle.putString(PARAM_FEMALE_NAME, femaleName)
            bundle.putSerializable(PARAM_FACE_BOOK_INFO, loginBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentRegisterNicknameBinding.inflate(inflater, container, false)
            mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
            // A missing LoginBean stays null and is forwarded to the birthday screen as null.
            mLoginBean = arguments?.getSerializable(PARAM_FACE_BOOK_INFO) as? LoginBean
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is raised on each resume, including when coming back from the birthday
        // screen.
        KeyboardUtils.showSoftInput(activity, binding?.nicknameEdit)

        val event = AnalyticsEvent("page_view")
        // Sent on every resume; nothing is sent if no tracker is registered.
        event.putBoolean("\$is_login_id", false)
        event.putString("\$title", "fill_nickname_page")
        event.putString("title_cn", "填写昵称页")
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(event)
    }
}
