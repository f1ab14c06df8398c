/*
 * Gson TypeToken capturing InviteMember, passed as the Type for member injection.
 */
package com.live.api.ui.waitlive

import com.garsavo.bean.InviteMember
import com.google.gson.reflect.TypeToken

internal class MemberTypeToken : TypeToken<InviteMember>() {
}
