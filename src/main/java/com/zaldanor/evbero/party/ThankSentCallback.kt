package com.zaldanor.evbero.party

import com.zaldanor.evbero.data.bean.NorviTraThankContent

class ThankSentCallback(private val fragment: PartyCloseFragment) :
    ((Boolean, NorviTraThankContent?) -> Unit) {

    override fun invoke(b: Boolean, t: NorviTraThankContent?) {
        if (b) {
            // On failure the text and contentId are left unchanged.
            fragment.mBinding
                ?.textThree
                ?.text = t?.content
            // A null content clears contentId too.
            fragment.contentId = t?.content_id
        }
    }
}
