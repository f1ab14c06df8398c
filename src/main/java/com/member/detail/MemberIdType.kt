package com.member.detail

import com.google.gson.reflect.TypeToken

/**
 * Carries the String type for the "member_id" lookup.
 */
class MemberIdType: TypeToken<String>() {
}
