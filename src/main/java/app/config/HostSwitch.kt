/*
 * Holds an ordered list of host names and an enable flag that defaults to true, compared, hashed
 * and printed by value.
 */
package app.config

class HostSwitch(
    // 域名列表
    val hostList: List<String> = emptyList(),
    // 是否开启
    val enable: Boolean = true
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostSwitch) return false

        // List equality depends on order, so [a, b] and [b, a] are not equal.
        if (hostList != other.hostList) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hostList.hashCode()
        // With the defaults, the empty list hashes to 1 and enable adds 1, giving 31 * 1 + 1 = 32.
        result = 31 * result + (if (enable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "HostSwitch(hostList=$hostList, enable=$enable)"
    }


}
