/*
 * Holds four agreement string settings, each mutable and defaulting to empty, with data-class
 * equality and copy.
 */
package app.config

data class PrivacyConstant(var serviceAgreement: String = "",
                           var privacyAgreement: String = "",
                           var licenseAgreement: String = "",
                           var subscriptionAgreement: String = "")
