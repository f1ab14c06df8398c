/*
 * Caches the member's CoinCount and serves it, fetching through MemberRepository only when nothing
 * is cached. The card setters change the cached object in place and do nothing while it is null.
 * checkPrivateCall passes the cached or fetched count to PrivateCallCheck.
 */
package app.recharge

import text.isNullLiteral
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.CoinCount
import app.member.MemberRepository

object CoinCountHolder {

    private var coinCount: CoinCount? = null

    /**
     * Set whenever a lower video card count arrives; nothing in this object clears it again.
     */
    private var cardCountDropped = false

    fun isCardCountDropped() = cardCountDropped

    fun checkPrivateCall(anchorId: String?, source: String? = null, cb: (Int, LiveAnchorStatus?) -> Unit) {
        fetchCoinCount(callback = PrivateCallCheck(cb, source, anchorId))
    }

    fun setVideoCardCount(videoCardCount: String) {
        // An old value that is missing or isNullLiteral counts as 0. For example, old "5" with new
        // "3" sets the flag, while new "7" does not.
        val oldCount = if (coinCount?.video_card_count.isNullLiteral()) 0
        else coinCount?.video_card_count?.toInt() ?: 0


        if (!videoCardCount.isNullLiteral() && (videoCardCount.toInt() < oldCount)) {
            cardCountDropped = true
        }

        coinCount?.video_card_count = videoCardCount
    }

    fun setPrivateCall1v1Card(micCardCount: String) {
        coinCount?.private_call_1v1_card = micCardCount
    }

    fun setRandomMatchCard(matchCardCount: String) {
        coinCount?.random_match_card = matchCardCount
    }

    fun setPrivateCallExpCard(expCardCount: String) {
        coinCount?.private_call_exp_card = expCardCount
    }

    fun setCoinCount(coinCount: CoinCount?) {
        this.coinCount = coinCount
    }

    fun fetchCoinCount(useCache: Boolean = true, callback: ((CoinCount?) -> Unit)? = null) {
        if (useCache) {
            // A cached value is returned at once. Otherwise the method calls itself with useCache
            // false to fetch, and CoinCountFetchCallback stores the result.
            if (coinCount != null) callback?.invoke(coinCount)
            else fetchCoinCount(false, callback)
        } else {
            MemberRepository.getCoinCount(CoinCountFetchCallback(callback))
        }
    }
}
