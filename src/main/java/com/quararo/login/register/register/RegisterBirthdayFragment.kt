/*
 * Collects a birthday during sign-up, then either finishes registration or passes the date on to
 * the sex-selection screen. One Calendar holds the chosen date: initView seeds it, the picker
 * dialog overwrites it, and each change is redrawn by setCurrentDate and checked by checkAge,
 * which turns the next button on or off. onCreateView reads the arguments once, before initView
 * wires the listeners. A Facebook account whose sex is already known registers straight through
 * the presenter, and the result comes back through the RegisterView callbacks registerSuccess and
 * registerFail.
 */
package com.quararo.login.register.register

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.core.common.bean.login.LoginBean
import com.core.common.bean.member.Member
import com.core.member.event.LoginEvent
import com.core.uikit.containers.BaseImmersiveFragment
import com.core.uikit.emoji.utils.NoDoubleClickListener
import com.quararo.login.api.R
import com.quararo.login.register.view.dialog.BirthdaySelectDialog
import app.session.UserManager
import analytics.AnalyticsEvent
import com.quararo.login.api.databinding.FragmentRegisterBirthdayBinding
import app.permission.DateFormats
import app.event.EventBusHelper
import router.Router
import service.ServiceLocator
import log.Logs
import navigation.DefaultNavigator as Navigator
import presenter.RegisterPresenter
import presenter.RegisterView
import text.SafeTextUtils
import app.analytics.AnalyticsTracker
import app.util.DateUtils
import java.util.Calendar

class RegisterBirthdayFragment : BaseImmersiveFragment(), RegisterView {

    /**
     * Kept across view requests; onCreateView inflates and sets up only while this is still null.
     */
    private var binding: FragmentRegisterBirthdayBinding? = null
    private var mPresenter: RegisterPresenter? = null

    private var mAuthId: String = ""
    private var mNickname: String = ""
    private var mLoginBean: LoginBean? = null

    private val TAG = RegisterBirthdayFragment::class.java.simpleName
    /**
     * The selected birthday, shared by the picker callback, the displayed text, the age check and
     * the next button.
     */
    private val currentDate = Calendar.getInstance()

    private fun birthdaySelector() {
        // The dialog opens on the current selection; on confirm the new date is stored, shown and
        // re-checked in that order.
        Navigator.showDialog(BirthdaySelectDialog.newInstance(currentDate) {
            currentDate.time = it
            setCurrentDate()
            checkAge()
        })
    }

    // Only ages 18 to 75 may continue
    private fun checkAge() {
        // Outside the range the hint turns red and next is disabled, so the click listener below
        // cannot fire for that date.
        val age = DateUtils.yearsSince(currentDate.timeInMillis)
        if (age in 18..75) {
            activity?.let { binding?.birthdayHintText?.setTextColor(ContextCompat.getColor(it, R.color.color_BBBBBB)) }
            binding?.birthdayHintText?.setText(R.string.birthday_default_hint)
            binding?.nextButton?.isEnabled = true
        } else {
            activity?.let { binding?.birthdayHintText?.setTextColor(ContextCompat.getColor(it, R.color.color_FF0100)) }
            binding?.birthdayHintText?.setText(R.string.birthday_limit)
            binding?.nextButton?.isEnabled = false
        }
    }

    private fun initView() {
        // The default is 1 January of the year 25 years back (year Y gives 1 January of Y-25),
        // which falls inside the allowed range, so next starts enabled.
        var date = Calendar.getInstance().get(Calendar.YEAR)
        date -= 25
        currentDate[date, Calendar.JANUARY] = 1

        // Progress is set only for Facebook accounts: with a known sex this is the last step
        // (100), otherwise one step remains (50).
        if (mLoginBean?.type == LoginBean.LoginType.FACEBOOK) {
            if (mLoginBean?.sex != null) {
                binding?.progressBar?.progress = 100
            } else {
                binding?.progressBar?.progress = 50
            }
        }
        binding?.backButton?.setOnClickListener {
            Navigator.goBack()
        }

        setCurrentDate()
        checkAge()

        binding?.birthdayLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                birthdaySelector()
            }
        })
        binding?.birthdayText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                birthdaySelector()
            }
        })

        binding?.nextButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                var isHide = false
                // The formatted date with its hyphens removed is what both the presenter and the
                // sex screen receive.
                val birthday = DateFormats.dateFormat.format(currentDate.time).replace("-", "")
                // A Facebook account with a known sex skips the sex screen and registers here;
                // missing fields fall back to empty strings or 0.
                if (mLoginBean?.type == LoginBean.LoginType.FACEBOOK) {
                    if (mLoginBean?.sex != null) {
                        Logs.logger().d(TAG, "register :: mLogin = ${mLoginBean.toString()}")
                        mPresenter?.register(
                            mLoginBean?.auth_id ?: "",
                            mLoginBean?.sex ?: 0,
                            mLoginBean?.nickname ?: "",
                            birthday,
                            mLoginBean?.phone ?: ""
                        )
                    } else {
                        Navigator.navigate(
                            RegisterSexFragment.newInstance(
                                mLoginBean?.auth_id ?: "",
                                mLoginBean?.nickname ?: "",
                                birthday,
                                mLoginBean
                            )
                        )
                        isHide = true
                    }
                } else {
                    Navigator.navigate(
                        RegisterSexFragment.newInstance(
                            mAuthId,
                            mNickname,
                            birthday,
                            mLoginBean
                        )
                    )
                    isHide = true
                }
                // The error is cleared only when moving on to the sex screen; on the
                // direct-register path it stays until registerSuccess hides it or a new message
                // replaces it.
                if (isHide)
                    binding?.errorText?.isVisible = false
            }
        })
        binding?.errorText?.isVisible = false

        // Opens the picker at once on first display.
        birthdaySelector()
    }

    private fun setCurrentDate() {
        binding?.birthdayText?.text = DateFormats.dateFormat.format(currentDate.time)
    }

    companion object {
        const val PARAM_AUTH_ID = "auth_id"
        const val PARAM_NICKNAME = "nickname"
        const val PARAM_FACE_BOOK_INFO = "facebook_memberinfo"

        fun newInstance(
            authId: String,
            nickName: String,
            loginBean: LoginBean?
        ): RegisterBirthdayFragment {
            val fragment = RegisterBirthdayFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_AUTH_ID, authId)
            bundle.putString(PARAM_NICKNAME, nickName)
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
            binding = FragmentRegisterBirthdayBinding.inflate(inflater, container, false)
            // These literal keys equal PARAM_AUTH_ID, PARAM_NICKNAME and PARAM_FACE_BOOK_INFO,
            // which newInstance writes.
            mAuthId = arguments?.getString("auth_id") ?: ""
            mNickname = arguments?.getString("nickname") ?: ""
            // A missing or non-LoginBean value leaves this null, which routes next to the sex
            // screen.
            mLoginBean = arguments?.getSerializable("facebook_memberinfo") as? LoginBean
            Logs.logger().d(TAG, "onCreateView :: mLogin = ${mLoginBean.toString()}")
            mPresenter = RegisterPresenter(this)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first display; nothing is sent if no tracker is
        // registered.
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", false)
        event.putString("\$title", "fill_birthday_page")
        event.putString("title_cn", "填写生日页")
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(event)
    }

    fun errorHint(errorMessage: String) {
        // Empty messages are ignored, so a shown error is never replaced by blank text.
        if (SafeTextUtils.isEmpty(errorMessage)) return
        binding?.errorText?.apply {
            visibility = View.VISIBLE
            text = errorMessage
            // A marquee scrolls only on a single-line TextView that is selected or focused, hence
            // these flags together.
            isSelected = true
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    override fun setLoading(isShow: Boolean) {
        if (isShow) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
    }

    override fun registerSuccess(member: Member?) {
        binding?.errorText?.isVisible = false
        Logs.logger().i(TAG, "registerSuccess")

        // Session values are saved before the login event is posted and the home route opened.
        UserManager.setMemberId(member?.id)
        UserManager.setToken(member?.token)
        UserManager.saveMember(member)

        EventBusHelper.post(LoginEvent(member))
        Router.navigate("/home") // registered: home, as after a login
    }

    override fun registerFail(error: String?) {
        activity?.run {
            // The error text from the presenter is appended right after the localized failure
            // prefix.
            errorHint(getString(R.string.register_fail) + error)
        }
    }
}
