/*
 * Gson type token for String, used to resolve the dialog's btntxt argument.
 */
package com.live.api.ui.invite

import com.google.gson.reflect.TypeToken

class BtntxtTypeToken : TypeToken<String>() {
}
