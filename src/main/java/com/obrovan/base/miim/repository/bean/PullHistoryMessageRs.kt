package com.obrovan.base.miim.repository.bean

/**
 * One page of offline messages from pull_offline: each line is a Base64-encoded ImMessage, and
 * isEnd says whether the box has no more after this page.
 */
class PullHistoryMessageRs {
    var list: List<String>? = null
    var isEnd: Boolean? = null
}
