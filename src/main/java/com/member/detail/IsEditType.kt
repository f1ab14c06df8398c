package com.member.detail

import fm.TypeToken

/**
 * Carries the Boolean type for the "is_edit" lookup.
 */
class IsEditType: TypeToken<Boolean>() {
}
