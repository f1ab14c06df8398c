/*
 * Mutable holder for signing parameters; by default the version is 1, the keys are empty,
 * verification is off and there is no callback.
 */
package app.signing

/**
 * 签名配置     (SigningConfig)
 */
data class SigningConfig(
    /**
     * 签名算法的版本
     */
    var version: Int = 1,
    /**
     * 签名的 key
     */
    var key: String = "",
    /**
     * 是否验证签名
     */
    var verifySign: Boolean = false,
    /**
     * 新的签名的
     */
    var versionNew: Int = 1,
    /**
     * 签名 new
     */
    var keyNew: String = "",
    /*
      cb
     */
    internal var iSigningServiceCallBack: SigningServiceCallback? = null
) {
    /**
     * These public accessors expose the internal callback field to code outside the module.
     */
    fun setCallback(callback: SigningServiceCallback?) {
        this.iSigningServiceCallBack = callback
    }

    fun getCallBack() = this.iSigningServiceCallBack
}
