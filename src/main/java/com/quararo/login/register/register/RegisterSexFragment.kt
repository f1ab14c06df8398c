/*
 * Collects the user's gender for registration from arguments passed by newInstance: auth id,
 * nickname, birthday and an optional LoginBean. onCreateView inflates the binding once, copies
 * those arguments into the internal fields, creates the presenter and wires the buttons. Picking
 * male or female sets mSex and recolors both buttons. Submit opens a confirmation dialog whose
 * SexDialogListener hands the fields to the presenter. The presenter answers through registerFail,
 * registerSuccess and setLoading, which show an error line, store the session and go home, or
 * toggle the loading view.
 */
package com.quararo.login.register.register

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.core.common.bean.login.LoginBean
import com.core.common.bean.member.Member
import com.core.member.event.LoginEvent
import com.core.uikit.component.UiKitTextDialog
import com.core.uikit.containers.BaseImmersiveFragment
import com.quararo.login.api.R

import com.quararo.login.api.databinding.RegisterSexBinding

import service.ServiceLocator
import analytics.AnalyticsEvent
import text.SafeTextUtils
import app.analytics.EventTracker
import app.session.UserManager
import app.analytics.AnalyticsTracker
import app.log.LoggerFactory
import presenter.RegisterPresenter as RegisterSexPresenter
import presenter.RegisterView as RegisterSexView
import app.event.EventBusHelper
import router.Router
import navigation.DefaultNavigator as Navigator

class RegisterSexFragment : BaseImmersiveFragment(),RegisterSexView {

    private val TAG = RegisterSexFragment::class.java.simpleName

    /**
     * Nullable and kept across onCreateView calls, so the view is built only once; every use goes
     * through ?., so calls made before inflation do nothing.
     */
    private var binding: RegisterSexBinding? = null
    private val sexNormalColor = Color.parseColor("#EBE9E6")
    private val sexMaleColor = Color.parseColor("#373AFF")
    private val sexFemaleColor = Color.parseColor("#FE3885")

    companion object {

        const val PARAM_NICKNAME = "nickname"

        const val PARAM_BIRTHDAY = "birthday"

        const val PARAM_AUTH_ID = "auth_id"

        const val PARAM_FACE_BOOK_INFO = "facebook_memberinfo"

        // bean may be null; it is stored as a Serializable and read back with a safe cast, so a
        // missing entry leaves mLoginBean null.
        fun newInstance(authId : String, nickName : String, birthday :String, bean : LoginBean?) : RegisterSexFragment {
            val fragment = RegisterSexFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_AUTH_ID,authId)
            bundle.putString(PARAM_NICKNAME,nickName)
            bundle.putString(PARAM_BIRTHDAY,birthday)
            bundle.putSerializable(PARAM_FACE_BOOK_INFO,bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Needs an inflated binding; it is only called from onCreateView right after inflation, and it
     * starts with the error line hidden.
     */
    private fun initView() {
        if (null == binding) {
            return
        }
        binding?.let {sex->
            sex.backButton.setOnClickListener{
                EventTracker.instance.trackClick("choose_gender_page", "选择性别页", "back", "返回")
                Navigator.goBack()
            }
            sex.maleButton.setOnClickListener{
              sexState(true)
            }
            sex.femaleButton.setOnClickListener{
                sexState(false)
            }
            sex.submitButton.setOnClickListener{
                activity?.run {
                  // Runs only while an activity is attached, otherwise the click does nothing; the
                  // listener keeps the fragment so it reads the fields at confirm time.
                  val dialog = UiKitTextDialog(this@run, SexDialogListener(this@RegisterSexFragment))
                  dialog.show()
                  dialog.setTitleText(this@run.getString(R.string.notice))
                  .setPositiveMainText(this@run.getString(R.string.register_confirm))
                  .setNegativeMainText(this@run.getString(R.string.register_cancel))
                  .setContentText(this@run.getString(R.string.notice_sex_content))
                  .setTitleDivider(8,0)
                  .setContentTextGravity(Gravity.LEFT)
                  .setPositiveMainTextColor(R.color.cardview_dark_background)
                  .setPositiveMainTextTypeface(Typeface.DEFAULT_BOLD)
                  }
            }
            sex.errorText.setVisibility(View.GONE)
        }
    }

    /**
     * true gives mSex 0 and false gives 1, while the field default of -1 means nothing is chosen
     * yet. The chosen button gets its color and the other is reset to sexNormalColor, so only one
     * looks selected.
     */
    private fun sexState(male : Boolean) {
        isSelect = true
        if (male) {
            mSex = 0
            binding?.let {sex->
                sex.maleButton.setNormalBackgroundColor(sexMaleColor)
                sex.maleIcon.setImageResource(R.drawable.register_ic_male_select)
                sex.femaleButton.setNormalBackgroundColor(sexNormalColor)
                sex.femaleIcon.setImageResource(R.drawable.register_ic_female)
            }
        } else {
            mSex = 1
            binding?.let {sex->
                sex.maleButton.setNormalBackgroundColor(sexNormalColor)
                sex.maleIcon.setImageResource(R.drawable.register_ic_male)
                sex.femaleButton.setNormalBackgroundColor(sexFemaleColor)
                sex.femaleIcon.setImageResource(R.drawable.register_ic_female_select)
            }
        }
        // Submit is enabled from the first pick on, so any confirm after this point sends mSex 0
        // or 1.
        binding?.submitButton?.isEnabled = true
    }

    /**
     * An empty message is ignored, so an error already shown stays. Single line, marquee ellipsize
     * and isSelected together let a long message scroll instead of wrapping.
     */
    fun errorHint(errorMessage: String) {
        if (SafeTextUtils.isEmpty(errorMessage)) {
            return
        }
        binding?.errorText?.let {
            it.visibility = View.VISIBLE
            it.text = errorMessage
            it.isSelected = true
            it.setSingleLine(true)
            it.ellipsize = TextUtils.TruncateAt.MARQUEE
            it.isFocusable = true
            it.isFocusableInTouchMode = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating and reading the arguments happen once per fragment instance; a recreated view
        // returns the same root. Missing string arguments become "".
        if (null == binding) {
            binding = RegisterSexBinding.inflate(inflater, container, false)
            mAuthId = arguments?.getString(PARAM_AUTH_ID) ?: ""
            mNickname = arguments?.getString(PARAM_NICKNAME) ?: ""
            mBirthday = arguments?.getString(PARAM_BIRTHDAY) ?: ""
            mLoginBean = arguments?.getSerializable(PARAM_FACE_BOOK_INFO) as? LoginBean
            mPresenter = RegisterSexPresenter(this)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        val event = AnalyticsEvent("page_view")
        event.putBoolean("\$is_login_id", false)
        event.putString("\$title", "choose_gender_page")
        event.putString("title_cn", "选择性别页")
        ServiceLocator.get(AnalyticsTracker::class.java)?.track(event)
    }

    /**
     * Runs only while attached to a context; the localized failure prefix and msg are joined into
     * one string for errorHint.
     */
    override fun registerFail(msg: String?) {
        context?.apply {
            errorHint(getString(R.string.register_fail)+ msg)
        }
    }

    /**
     * The session id, token and member are stored in UserManager before LoginEvent is posted and
     * home is opened, so both happen with the new session already in place.
     */
    override fun registerSuccess(member: Member?) {
        binding?.errorText?.let {
            it.visibility = View.GONE
        }
        LoggerFactory.get().info(TAG, "registerSuccess")
        UserManager.setMemberId(member?.id)
        UserManager.setToken(member?.token)
        UserManager.saveMember(member)
        EventBusHelper.post(LoginEvent(member))
        Router.navigate("/home") // registered: home, as after a login
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            binding?.loadingView?.show()
        } else {
            binding?.loadingView?.hide()
        }
    }

    /**
     * Internal so that SexDialogListener can read these values when the dialog is confirmed.
     */
    internal var mNickname : String = ""
    internal var mBirthday : String = ""
    internal var mAuthId : String = ""
    internal var mSex : Int = -1
    internal var mPresenter : RegisterSexPresenter ?= null
    private var isSelect = false
    internal var mLoginBean : LoginBean ? = null
}
