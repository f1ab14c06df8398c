/*
 * Holds seventeen mutable string settings, each defaulting to an empty string so an instance can
 * be built with no arguments and filled in later.
 */
package app.config

/**
 * Equality and hashCode use the current field values, so changing a field after using the object
 * as a map key or set entry breaks lookups.
 */
data class MemberSetConstant(var inviteFriendH5: String = "",
                             var getGoldH5: String = "",
                             var walletH5: String = "",
                             var signInH5: String = "",
                             var helpH5: String = "",
                             var helpFeedbackH5: String = "",
                             var redPacketH5: String = "",
                             var goldRule: String = "",
                             var safeGuide: String = "",
                             var bannerAntiFraud: String = "",
                             var earningReport: String = "",
                             var guildManager:String="",
                             var newAnchorTask:String="",
                             var userTask:String="",
                             var trafficRank:String="",
                             var level:String="",
                             var intimacy:String="")
