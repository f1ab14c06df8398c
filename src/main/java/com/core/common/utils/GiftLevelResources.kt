/*
 * Maps gift level codes, tier numbers and small integer indexes to resource ids from ResourceIds,
 * for callers that choose an image per gift. Each lookup is a fixed when-table, and unmatched
 * input returns 0, except tiers, which fall back to a default id. Only the package lookup reads
 * outside state: the application's package name, taken from getAppContext(), chooses between two
 * id sets.
 */
package com.core.common.utils

import app.resources.ResourceIds

object GiftLevelResources {

    /**
     * Matching is exact and case-sensitive, so "s" or "SSS" return 0, and callers must treat 0 as
     * no resource.
     */
    fun getLevelResId(level: String): Int {
        return when (level) {
            "S" -> ResourceIds.levelS
            "SS" -> ResourceIds.levelSS
            "A" -> ResourceIds.levelA
            "B" -> ResourceIds.levelB
            "C" -> ResourceIds.levelC
            else -> 0
        }
    }

    /**
     * Any tier outside 1 to 3, including 0 and negatives, gets the default tier id rather than 0.
     */
    fun getTierResId(tier: Int): Int {
        return when (tier) {
            1 -> ResourceIds.tier1
            2 -> ResourceIds.tier2
            3 -> ResourceIds.tier3
            else -> ResourceIds.tierDefault
        }
    }

    /**
     * Covers twelve values, 0 through 11; for example, 12 or -1 return 0.
     */
    fun getPrimaryResId(lastDigit: Int): Int {
        return when (lastDigit) {
            0 -> ResourceIds.primary0
            1 -> ResourceIds.primary1
            2 -> ResourceIds.primary2
            3 -> ResourceIds.primary3
            4 -> ResourceIds.primary4
            5 -> ResourceIds.primary5
            6 -> ResourceIds.primary6
            7 -> ResourceIds.primary7
            8 -> ResourceIds.primary8
            9 -> ResourceIds.primary9
            10 -> ResourceIds.primary10
            11 -> ResourceIds.primary11
            else -> 0
        }
    }

    /**
     * Uses the same 0 to 11 range as getPrimaryResId, mapped to the secondary id set.
     */
    fun getSecondaryResId(lastDigit: Int): Int {
        return when (lastDigit) {
            0 -> ResourceIds.secondary0
            1 -> ResourceIds.secondary1
            2 -> ResourceIds.secondary2
            3 -> ResourceIds.secondary3
            4 -> ResourceIds.secondary4
            5 -> ResourceIds.secondary5
            6 -> ResourceIds.secondary6
            7 -> ResourceIds.secondary7
            8 -> ResourceIds.secondary8
            9 -> ResourceIds.secondary9
            10 -> ResourceIds.secondary10
            11 -> ResourceIds.secondary11
            else -> 0
        }
    }
    /**
     * Covers only 1 to 10, so 0 returns 0 here, unlike the primary and secondary tables.
     */
    fun getPackageResId(lastDigit: Int): Int {

        // The package name is read from the app context on each call; the two listed names select
        // the alternate set, and any other name uses the default set.
        return if (getAppContext().packageName=="com.iweetalk" || getAppContext().packageName=="com.ladolive"){
            when (lastDigit) {
                1 -> ResourceIds.packageAlt1
                2 -> ResourceIds.packageAlt2
                3 -> ResourceIds.packageAlt3
                4 -> ResourceIds.packageAlt4
                5 -> ResourceIds.packageAlt5
                6 -> ResourceIds.packageAlt6
                7 -> ResourceIds.packageAlt7
                8 -> ResourceIds.packageAlt8
                9 -> ResourceIds.packageAlt9
                10 -> ResourceIds.packageAlt10
                else -> 0
            }
        }else{
            when (lastDigit) {
                1 -> ResourceIds.packageDefault1
                2 -> ResourceIds.packageDefault2
                3 -> ResourceIds.packageDefault3
                4 -> ResourceIds.packageDefault4
                5 -> ResourceIds.packageDefault5
                6 -> ResourceIds.packageDefault6
                7 -> ResourceIds.packageDefault7
                8 -> ResourceIds.packageDefault8
                9 -> ResourceIds.packageDefault9
                10 -> ResourceIds.packageDefault10
                else -> 0
            }
        }

    }

}
