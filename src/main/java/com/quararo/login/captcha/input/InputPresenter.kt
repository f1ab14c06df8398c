/*
 * Presenter that sits between the phone-input screen and PhoneAuthService. Each request turns
 * loading on before the call and turns it off in every callback path. Results are handed back to
 * InputView on the main thread.
 */
package com.quararo.login.captcha.input

import auth.AuthScene
import app.login.StringResources
import com.core.common.utils.ToastUtils
import login.captcha.CaptchaFeature
import login.PhoneAuthService
import taskqueue.MainThread

class InputPresenter(private val view: InputView, private val repo: PhoneAuthService) {
    private val TAG = InputPresenter::class.java.simpleName

    fun loadCountryList(simCountryIso: String) {
        view.setLoading(true)
        // Loading is switched off when the request returns; the country list is passed on even when
        // the request fails, so it may be null.
        repo.countryCodeList(simCountryIso) { isSuccess, bean, error ->
            MainThread.runOnMainThread {
                view.setLoading(false)
                view.setCountryList(bean)
                // An error is shown only when the request failed and the message is non-blank.
                if (!isSuccess && error.isNotBlank()) {
                    view.errorHint(error)
                }
            }
        }
    }


    fun sendCaptcha(phoneArea: String, phone: String, shortName: String, action: AuthScene) {
        CaptchaFeature.feature.log(
            TAG,
            "sendCaptcha :: phoneArea = $phoneArea, phone = $phone, action = $action"
        )
        // The area code and number are joined directly; area "44" and phone "7700" give "447700".
        val fullPhone = phoneArea+phone
        view.setLoading(true)
        // The first callback carries the normal result, and the second carries an error message
        // and code.
        repo.sendCaptcha(fullPhone, phoneArea, shortName, action.value, { isSuccess, s, error ->
            MainThread.runOnMainThread {
                view.setLoading(false)
                if (isSuccess) {
                    ToastUtils.showResToast(StringResources.captchaSent)
                    // Passes only the local number, without the area code.
                    view.goNext(phone, action)
                } else if (error.isNotBlank()) {
                    view.phoneNumberError(error)
                }
            }
        }, { errorMessage, errorCode ->
            MainThread.runOnMainThread {
                view.setLoading(false)
                // Code 61063 leads to otherLogin with the joined number; every other code is shown
                // as a plain hint.
                if (errorCode == 61063) {
                    view.otherLogin(errorMessage, fullPhone)
                } else {
                    view.errorHint(errorMessage)
                }
            }
        })
    }
}
