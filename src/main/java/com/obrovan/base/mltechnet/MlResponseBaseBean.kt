package com.obrovan.base.mltechnet

/**
 * Envelope of the pay/IM client's answers: {"code": 0, "error": null, "data": ...}; code 0 is success.
 */
class MlResponseBaseBean<T> {
    var code: Int = 0
    var error: String? = null
    var data: T? = null
}
