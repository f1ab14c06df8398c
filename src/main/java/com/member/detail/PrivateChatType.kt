package com.member.detail

import fm.TypeToken

/**
 * Carries the Boolean type for the "private_chat" lookup.
 */
class PrivateChatType: TypeToken<Boolean>() {
}
