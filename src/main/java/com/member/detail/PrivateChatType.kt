package com.member.detail

import com.google.gson.reflect.TypeToken

/**
 * Carries the Boolean type for the "private_chat" lookup.
 */
class PrivateChatType: TypeToken<Boolean>() {
}
