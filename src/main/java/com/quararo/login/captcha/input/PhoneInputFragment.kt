/*
 * Phone login's first screen: it reads the scene and a prefilled number from its arguments, asks
 * the presenter for the country list using the SIM's country, and sends the code request when
 * "next" is tapped. The presenter answers through the InputView methods here: loading, error
 * texts, the country list, and goNext, which opens CaptchaVerifyFragment. The country and country
 * list fields are shared by the list callback, the picker dialog and both requests, so the area
 * code sent always comes from the same place.
 */
package com.quararo.login.captcha.input

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.login.verify.VerifyListener
import auth.AuthScene
import com.core.common.bean.login.CountryBean
import com.core.common.bean.login.CountryListBean
import com.core.uikit.containers.BaseFragment
import com.ixlazo.R
import com.quararo.login.captcha.dialog.SelectCountryDialog
import com.quararo.login.captcha.verify.CaptchaVerifyFragment
import login.PhoneAuthServiceImpl
import navigation.DefaultNavigator

/**
 * Phone login, first step: pick the country code, enter the number and request a code; the code
 * is entered on [CaptchaVerifyFragment], which reports the login to the listener.
 */
class PhoneInputFragment : BaseFragment(), InputView {

    private var listener: VerifyListener? = null
    /**
     * Stays LOGIN until onCreate reads the scene argument, which happens before any click handler
     * can run.
     */
    private var mAction: AuthScene = AuthScene.LOGIN
    /**
     * Built with the fragment itself as the view, so presenter callbacks can arrive while the view
     * fields are still null; every view access here uses safe calls for that reason.
     */
    private val presenter = InputPresenter(this, PhoneAuthServiceImpl())
    /**
     * Set only by setCountryList and handed to the picker dialog; it is null until the first list
     * arrives.
     */
    private var countries: ArrayList<CountryBean>? = null
    /**
     * The chosen country; once set, a later country list keeps it instead of replacing it with the
     * default.
     */
    private var country: CountryBean? = null

    private var areaView: TextView? = null
    private var numberView: EditText? = null
    private var errorView: TextView? = null
    private var loadingView: ProgressBar? = null

    companion object {
        private const val PARAM_ACTION = "param_action"
        private const val PARAM_PHONE = "param_phone"

        // The listener is kept in a field only, like CaptchaVerifyFragment's.
        fun create(listener: VerifyListener?, action: AuthScene, phone: String): PhoneInputFragment {
            val f = PhoneInputFragment()
            f.listener = listener
            f.arguments = Bundle().apply {
                // The scene travels as its string value and is turned back into an AuthScene in
                // onCreate.
                putString(PARAM_ACTION, action.value)
                putString(PARAM_PHONE, phone)
            }
            return f
        }
    }

    override fun getName(): String = "phone_login_page"

    override fun getCnTitle(): String = "手机号登录页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAction = AuthScene.of(arguments?.getString(PARAM_ACTION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_phone_input, container, false)
        areaView = root.findViewById(R.id.phone_input_area)
        numberView = root.findViewById(R.id.phone_input_number)
        errorView = root.findViewById(R.id.phone_input_error)
        loadingView = root.findViewById(R.id.phone_input_loading)
        numberView?.setText(arguments?.getString(PARAM_PHONE) ?: "")
        // Back clears the whole back stack rather than popping only this screen.
        root.findViewById<View>(R.id.phone_input_back)?.setOnClickListener { DefaultNavigator.clearBackStack() }
        areaView?.setOnClickListener {
            DefaultNavigator.showDialog(SelectCountryDialog.newInstance(countries, { setCountry(it) }, null))
        }
        root.findViewById<View>(R.id.phone_input_next)?.setOnClickListener {
            // Hides the previous error before each attempt, so only the latest result shows.
            errorView?.visibility = View.GONE
            val phone = numberView?.text?.toString()?.trim() ?: ""
            // The number is trimmed first, so "  " counts as empty; the hint is then shown and no
            // request is sent.
            if (phone.isEmpty()) return@setOnClickListener errorHint(getString(R.string.phone_input_empty))
            // With no chosen country, the area code falls back to the text on the area view and
            // the short name to "".
            presenter.sendCaptcha(country?.area_code ?: areaView?.text?.toString() ?: "", phone, country?.short_name ?: "", mAction)
        }
        // simCountryIso gives "" when no SIM country is known; a missing telephony service also
        // yields "" here.
        val iso = (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso ?: ""
        presenter.loadCountryList(iso)
        return root
    }

    /**
     * A null bean clears the choice but leaves the area text as it was.
     */
    private fun setCountry(bean: CountryBean?) {
        country = bean
        bean?.area_code?.let { areaView?.text = it }
    }

    override fun setLoading(visible: Boolean) {
        loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCountryList(countryListBean: CountryListBean?) {
        countries = countryListBean?.list
        // Order of choice: the country already picked, then the list's default, then its first
        // entry; for example, a view rebuilt after the user picked a country keeps that pick.
        setCountry(country ?: countryListBean?.default ?: countries?.firstOrNull())
    }

    override fun phoneNumberError(error: String?) {
        errorHint(error)
    }

    /**
     * The number belongs to an account of another login type; the server's text says which.
     */
    override fun otherLogin(error: String, phoneNumber: String) {
        errorHint(error)
    }

    override fun errorHint(hintMessage: String?) {
        // Null or blank text changes nothing, so the error view stays hidden from the last tap.
        if (hintMessage.isNullOrBlank()) return
        errorView?.text = hintMessage
        errorView?.visibility = View.VISIBLE
    }

    override fun goNext(fullPhone: String, authScene: AuthScene) {
        // Area code and short name are found as in the send request, so the code screen gets the
        // same values that were used to send the code.
        DefaultNavigator.navigate(
            CaptchaVerifyFragment.newInstance(
                listener,
                country?.area_code ?: areaView?.text?.toString() ?: "",
                fullPhone,
                country?.short_name ?: "",
                authScene,
                ""
            )
        )
    }
}
