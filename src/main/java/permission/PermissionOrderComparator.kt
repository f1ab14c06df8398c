/*
 * Orders permission configs by ascending priority, placing null configs or priorities first.
 */
package permission

import app.permission.PermissionConfig

class PermissionOrderComparator : Comparator<PermissionConfig?> {
    override fun compare(o1: PermissionConfig?, o2: PermissionConfig?): Int {
        return compareValues(o1?.priority, o2?.priority)
    }
}
