/*
 * Decides from the member's card counts whether a private call can start, reporting through cb.
 * Any 1v1 card answers 1 at once. An experience card, or a non-null source, defers to the anchor
 * status lookup. Otherwise cb answers 0.
 */
package app.recharge

import text.isNullLiteral
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.member.CoinCount
import app.member.MemberRepository

class PrivateCallCheck(private val cb: (Int, LiveAnchorStatus?) -> Unit,
                       private val source: String?,
                       private val anchorId: String?) : (CoinCount?) -> Unit {

    override fun invoke(coinCount: CoinCount?) {
        checkPrivateCallCards(coinCount)
    }

    private fun checkPrivateCallCards(coinCount: CoinCount?) {
        val mic1v1Card = coinCount?.private_call_1v1_card
        // A null or isNullLiteral value counts as 0 cards.
        val mic1v1CardCount = if (mic1v1Card.isNullLiteral() || mic1v1Card == null) 0
        else mic1v1Card.toInt()
        if (mic1v1CardCount > 0) {
            // 有 1v1 卡
            cb.invoke(1, null)
            return
        }

        val expCardCount = coinCount?.private_call_exp_card
        // 这是体验卡数量
        val expCardCount1 = if (expCardCount.isNullLiteral() || expCardCount == null) 0
        else expCardCount.toInt()

        // A non-null source starts the lookup even with no experience card. With a null anchorId
        // nothing is looked up and cb is not invoked.
        if (expCardCount1 > 0 || source != null) {
            anchorId?.let { id ->
                MemberRepository.getLiveAnchorStatus(arrayListOf(id), source) { success, list ->
                    AnchorStatusCallback(cb).invoke(success, list)
                }
            }
            return
        }

        cb.invoke(0, null)
    }

}
