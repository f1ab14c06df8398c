/*
 * Receives fetched thank content for PartyCloseFragment; on success it shows the text in textThree
 * and stores content_id for later repository calls.
 */
package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraThankContent

class ThankSentCallback(private val fragment: PartyCloseFragment) :
    ((Boolean, NorviTraThankContent?) -> Unit) {

    override fun invoke(success: Boolean, content: NorviTraThankContent?) {
        if (success) {
            fragment.mBinding
                ?.textThree
                ?.text = content?.content
            fragment.contentId = content?.content_id
        }
    }
}
