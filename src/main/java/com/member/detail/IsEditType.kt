/*
 * Gson type token for Boolean, used to read the "is_edit" route parameter.
 */
package com.member.detail

import com.google.gson.reflect.TypeToken

class IsEditType: TypeToken<Boolean>() {
}
