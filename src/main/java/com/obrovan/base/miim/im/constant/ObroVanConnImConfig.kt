package com.obrovan.base.miim.im.constant

/**
 * The long-link settings the server hands out as JSON: address, heartbeat and offline-pull gaps in
 * milliseconds, whether pushes are encrypted or zipped, and the first box sequence id.
 */
data class ObroVanConnImConfig(
    val domain: String? = null,
    val port: String? = null,
    val heartBeatGap: Int? = null,
    val pullOfflineGap: Long? = null,
    val isEncrypt: Boolean? = null,
    val isZip: Boolean? = null,
    val minBoxSeqId: Long? = null
)
