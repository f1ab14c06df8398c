/*
 * Gson TypeToken capturing Int, passed as the Type for userType injection.
 */
package com.live.api.ui.waitlive

import com.google.gson.reflect.TypeToken

internal class UserTypeTypeToken : TypeToken<Int>() {
}
