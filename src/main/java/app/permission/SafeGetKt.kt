/*
 * Bounds-checked element lookup for nullable lists and arrays that returns null instead of
 * throwing. Only an index past the end is logged.
 */
package app.permission

import app.member.MemberCommonModule

fun <E> List<E>?.safeGet(index: Int): E? {
    if (this == null || this.isEmpty()) return null

    if (index < 0) return null

    // For example, size 2 with index 2 logs and returns null. A stored null element also comes
    // back as null.
    if (index >= this.size) {
        MemberCommonModule.getLogger()
            .info("", "safeGet::error::index = $index > size = ${this.size}")
        return null
    }

    return this[index]
}

fun <E> Array<E>?.safeGet(index: Int): E? {
    if (this == null || this.isEmpty()) return null

    if (index < 0) return null

    if (index >= this.size) {
        MemberCommonModule.getLogger()
            .info("", "safeGet::error::index = $index > size = ${this.size}")
        return null
    }

    return this[index]
}
