/*
 * Gson type token for String, used to read the "jump_type" route parameter.
 */
package com.member.detail

import com.google.gson.reflect.TypeToken

class JumpTypeType: TypeToken<String>() {
}
