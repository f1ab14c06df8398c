/*
 * Groups six mutable string settings, all defaulting to empty, so no constructor arguments are
 * required.
 */
package app.config

data class PayConstant(var consumeH5: String = "", var poundageH5: String = "", var signH5: String = "", var helpH5: String = "", var payAgreementH5: String = "", var customH5: String = "")
