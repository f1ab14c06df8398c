/*
 * Screen callbacks that InputPresenter drives for loading state, the country list, errors, the
 * otherLogin case and moving to the next step.
 */
package com.quararo.login.captcha.input

import auth.AuthScene
import com.core.common.bean.login.CountryListBean

interface InputView {
    fun setLoading(visible: Boolean)
    fun setCountryList(countryListBean: CountryListBean?)
    fun phoneNumberError(error: String?)
    fun otherLogin(error: String, phoneNumber: String)
    fun errorHint(hintMessage: String?)
    fun goNext(fullPhone: String, authScene: AuthScene)


}
