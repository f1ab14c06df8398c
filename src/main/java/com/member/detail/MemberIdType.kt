package com.member.detail

import fm.TypeToken

/**
 * Carries the String type for the "member_id" lookup.
 */
class MemberIdType: TypeToken<String>() {
}
