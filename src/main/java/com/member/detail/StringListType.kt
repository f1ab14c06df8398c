/*
 * Gson type token for List<String>, which keeps the element type.
 */
package com.member.detail

import com.google.gson.reflect.TypeToken

class StringListType: TypeToken<List<String>>() {
}
