/*
 * Holds four constant groups, each built with defaults. Each configure function runs the given
 * receiver block on the group already held and returns that same instance, so callers change it in
 * place instead of copying it.
 */
package app.config

data class AppConstantConfig(
    val privacyConstant: PrivacyConstant = PrivacyConstant(),
    val memberConstant: MemberConstant = MemberConstant(),
    val memberSetConstant: MemberSetConstant = MemberSetConstant(),
    val payConstant: PayConstant = PayConstant(),
) {
    fun configureMemberConstant(init: MemberConstant.() -> Unit) = memberConstant.apply(init)
    fun configureMemberSetConstant(init: MemberSetConstant.() -> Unit) = memberSetConstant.apply(init)
    fun configurePayConstant(init: PayConstant.() -> Unit) = payConstant.apply(init)
    fun configurePrivacyConstant(init: PrivacyConstant.() -> Unit) = privacyConstant.apply(init)
}
