package com.member.detail

import fm.TypeToken

/**
 * Carries the String type for the "jump_type" lookup.
 */
class JumpTypeType: TypeToken<String>() {
}
