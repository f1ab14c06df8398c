/*
 * Captures the InviteMember type used to resolve the member argument.
 */
package com.quararo.iwee.live.ui.waitlive

import com.google.gson.reflect.TypeToken
import com.garsavo.bean.InviteMember

class InjectionMemberTypeToken : TypeToken<InviteMember>()
